/*
 * Screen for entering a ticket by hand. On Save it reads the lottery type from the spinner, and
 * the serial and ticket numbers from the two text fields, into a new SavedTicket. It then inserts
 * the ticket through SavedTicketRepository and opens MainActivity with an "Add" extra. If the
 * insert throws, the error is only logged and this screen stays open.
 */
package com.ralnoto.checker.mylotterychecker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.ralnoto.checker.models.SavedTicket;
import com.ralnoto.checker.reporository.SavedTicketRepository;

public class AddTicket extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ticket);

        Button btnSave = findViewById(R.id.btnSave);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new repository is built on each click, from the application's base context.
                SavedTicketRepository savedTicketRepository = new SavedTicketRepository(getApplication().getBaseContext());
                SavedTicket ticket = new SavedTicket();
                Spinner lotteryType = findViewById(R.id.spLotteryType);
                // getSelectedItem returns null when the spinner has no items, so the spinner must
                // be populated.
                ticket.setLotteryType(lotteryType.getSelectedItem().toString());

                EditText lotteryNumber = findViewById(R.id.edtiTxtSerialNumber);
                ticket.setLotteryNumber(lotteryNumber.getText().toString());

                EditText tktNUmber = findViewById(R.id.editTxtTicketNumber);
                ticket.setTicketNumber(tktNUmber.getText().toString());

                // MainActivity is started only after insertSavedTicket returns normally, so a
                // failed save keeps the user on this screen with the entered text.
                try {
                    savedTicketRepository.insertSavedTicket(ticket) ;
                    Intent intent = new Intent(getApplication().getBaseContext(),MainActivity.class);
                    intent.putExtra("Add","Add");
                    startActivity(intent);
                }
                catch(Exception ex){
                    Log.d("DB", ex.getMessage());
                }

            }
        });
    }
}
