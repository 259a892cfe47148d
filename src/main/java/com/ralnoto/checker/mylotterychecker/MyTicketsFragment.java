/*
 * Lists saved tickets from SavedTicketRepository and offers a floating button that opens
 * AddTicket. onCreateView builds the SavedTicketListAdapter from the repository's tickets.
 * onResume clears the adapter and adds the current tickets again, so a ticket saved in AddTicket
 * appears on return.
 */
package com.ralnoto.checker.mylotterychecker;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralnoto.checker.models.SavedTicket;
import com.ralnoto.checker.reporository.SavedTicketRepository;

import java.util.List;

public class MyTicketsFragment extends Fragment {

    ListView lv;
    SavedTicketListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The list is read when the view is created, and again in onResume.
        SavedTicketRepository savedTicketRepository = new SavedTicketRepository(getActivity().getBaseContext());

        List<SavedTicket> savedTickets = savedTicketRepository.getSavedTickets();


        View v = inflater.inflate(R.layout.my_tickets_fragment, container, false);

        lv = v.findViewById(R.id.my_tickets_list);


        adapter = new SavedTicketListAdapter(getActivity(), savedTickets);
        lv.setAdapter(adapter);


        FloatingActionButton fab = v.findViewById(R.id.fab);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent detail = new Intent(getActivity(),AddTicket.class);
                startActivity(detail);
            }
        });



        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    /**
     * Reloads the list when the screen comes back, so tickets added or deleted meanwhile show.
     */
    @Override
    public void onResume() {
        super.onResume();
        // onCreateView runs before onResume, so adapter is set here. Clearing before addAll keeps
        // tickets from showing twice, and ArrayAdapter's clear and addAll tell the ListView to
        // redraw.
        adapter.clear();
        adapter.addAll(new SavedTicketRepository(getActivity().getBaseContext()).getSavedTickets());
    }


}
