/*
 * Turns each LotteryEvent into a home_lottery_list row. The type becomes the title, and the
 * Ethiopian date and serial number get Amharic labels. The event id goes into a TextView that
 * HomeFragment's click handler reads back, and the icon is chosen from the type.
 */
package com.ralnoto.checker.mylotterychecker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoto.checker.models.LotteryEvent;

import java.util.List;

public class HomeListAdapter extends ArrayAdapter<LotteryEvent> {

    private final Activity context;
    private final List<LotteryEvent> lotteryEvents;

    public HomeListAdapter(Activity context, List<LotteryEvent> LotteryEvents) {
        super(context, R.layout.home_lottery_list, LotteryEvents);
        this.lotteryEvents = LotteryEvents;
        this.context =context;
    }



    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // With a null root the attach flag has no effect, and the row is returned unattached for
        // the ListView to place.
        View rowView = inflater.inflate(R.layout.home_lottery_list, null, true);
        TextView id = rowView.findViewById(R.id.EventId);
        TextView title = rowView.findViewById(R.id.title);
        TextView subtitle = rowView.findViewById(R.id.subtitle);
        TextView subtitle2 = rowView.findViewById(R.id.subtitle2);
        ImageView imageView = rowView.findViewById(R.id.image);

        title.setText(lotteryEvents.get(position).getLotteryType());
        subtitle.setText("የወጣበት ቀን : " + lotteryEvents.get(position).getDateEthiopian());
        subtitle2.setText("ቁጥር : " + lotteryEvents.get(position).getLotterySerialNumber());
        id.setText(lotteryEvents.get(position).getLotteryEventID());

        String imageName = "";

        // Only these exact Amharic strings match; any other type, even with extra spaces, falls
        // through to "special". A null type throws NullPointerException, because this is a switch
        // on a String.
        switch (lotteryEvents.get(position).getLotteryType()){
            case "ዝሆን": imageName = "elephant";
                break;
            case "ቶምቦላ" : imageName = "tombola";
                break;
            case "መደበኛ ሎተሪ" : imageName = "regular";
                break;
            default: imageName = "special";
        }
        // The drawable is looked up by name at run time; getIdentifier returns 0 if no drawable of
        // that name exists, and the image is then left empty.
        int resID = context.getResources().getIdentifier(imageName , "drawable", context.getPackageName());

        imageView.setImageResource(resID);
        return rowView;
    }
}
