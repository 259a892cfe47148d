/*
 * Shows each saved ticket as a list row with its text fields and a delete button. Clicking delete
 * looks the ticket up by id through SavedTicketRepository and deletes it from the database. It
 * then drops every entry with that id from the backing list and tells the list to redraw. The same
 * list object goes to ArrayAdapter and into savedTickets, so removing from it changes what the
 * adapter shows.
 */
package com.ralnoto.checker.mylotterychecker;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnoto.checker.models.SavedTicket;
import com.ralnoto.checker.reporository.SavedTicketRepository;

import java.util.List;

public class SavedTicketListAdapter extends ArrayAdapter<SavedTicket> {

    /**
     * Kept as an Activity because getView needs its layout inflater.
     */
    private final  Activity context;
    private final List<SavedTicket> savedTickets;


    public SavedTicketListAdapter(Activity context, List<SavedTicket> savedTickets) {
        super(context, R.layout.saved_ticket_list, savedTickets);
        this.savedTickets = savedTickets;
        this.context = context;
    }

    /**
     * Inflates a new row from saved_ticket_list on every call. Each text field is filled only when
     * its source value is non-null; otherwise it keeps the layout's own text.
     */
    public View getView(final int rowIndex, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.saved_ticket_list, null, true);

        TextView savedTicketId = rowView.findViewById( R.id.SavedTicketId);
        if(this.savedTickets.get(rowIndex).getTicketNumber() != null)
            savedTicketId.setText(Integer.toString(this.savedTickets.get(rowIndex).getSavedTicketId()));

        TextView savedTicketNumber = rowView.findViewById( R.id.SavedTicketNumber);
        if(this.savedTickets.get(rowIndex).getTicketNumber() != null)
            savedTicketNumber.setText(this.savedTickets.get(rowIndex).getTicketNumber());

        TextView savedLotteryType = rowView.findViewById( R.id.SavedTicketLotteryType);
        if(this.savedTickets.get(rowIndex).getLotteryType() != null)
            savedLotteryType.setText(this.savedTickets.get(rowIndex).getLotteryType());

        TextView savedTicketLotteryNumber = rowView.findViewById( R.id.SavedTicketLotteryNumber);
        if(this.savedTickets.get(rowIndex).getLotteryNumber() != null)
            savedTicketLotteryNumber.setText(this.savedTickets.get(rowIndex).getLotteryNumber());

        TextView savedTicketLotteryDate = rowView.findViewById( R.id.SavedTicketLotteryDate);
        if(this.savedTickets.get(rowIndex).getLotteryDate() != null)
            savedTicketLotteryDate.setText(this.savedTickets.get(rowIndex).getLotteryDate());

        TextView savedTicketStatus = rowView.findViewById( R.id.SavedTicketStatus);
        if(this.savedTickets.get(rowIndex).getStatus() != null)
            savedTicketStatus.setText(this.savedTickets.get(rowIndex).getStatus());

        Button savedDeleteButton = rowView.findViewById( R.id.SavedTicketDeleteButton);
        // The tag carries the ticket id as text, so the click handler learns which ticket to
        // delete from the clicked view rather than from rowIndex.
        savedDeleteButton.setTag(Integer.toString(this.savedTickets.get(rowIndex).getSavedTicketId()));
        savedDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SavedTicketRepository db = new SavedTicketRepository(getContext());
                // Reloads the ticket from the database by its id; for example, tag "7" parses to
                // 7.
                SavedTicket salvedTicket = db.getSavedTicket(Integer.parseInt(view.getTag().toString()));
                // A failed delete is only logged, and the steps after it still run.
                try {
                    db.deleteSavedTickets(salvedTicket);
                }
                catch (Exception ex){
                    Log.d("DB", ex.getMessage());
                }

                // Compares by id, so all entries with that id are dropped, not just the clicked
                // one.
                savedTickets.removeIf(savedTicket -> savedTicket.getSavedTicketId() == salvedTicket.getSavedTicketId());
                // Notifies the attached observers so the list rebuilds its rows from the shortened
                // list.
                notifyDataSetInvalidated();
                // Shows a fixed message as a long-duration toast.
                Toast.makeText(getContext(), "\u12a0\u1295\u12f5 \u1275\u12ac\u1275 \u1241\u1325\u122d \u12a0\u1325\u134d\u1270\u1203\u120d", Toast.LENGTH_LONG).show();
            }
        });
        return rowView;
    };
}
