/*
 * Shows the events stored under the "fourthList" preference key. It parses that JSON, and only
 * when the list has at least one event does it load the design, tint and set up the buttons,
 * remove each event whose eId appears in either DbHelper id list, sort the rest with an EventData
 * comparator and bind them to OhcChargeAdapter. The design's banner types choose a two-column grid
 * or a single column with optional dividers. A scroll listener sums vertical movement to show or
 * hide the back-to-top button, and that button's click resets the sum and jumps to the top. The
 * activity is captured in onAttach for use in onCreateView and released in onDetach.
 */
package com.zalnomex.ohccharge.fragment;


import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnomex.ohccharge.DbHelper;
import com.zalnomex.ohccharge.DesignData;
import com.zalnomex.ohccharge.EventData;
import com.zalnomex.ohccharge.FabActivity;
import com.zalnomex.ohccharge.OhcChargeAdapter;
import com.zalnomex.ohccharge.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FourthFragment extends Fragment {

    DbHelper dbHelper;
    private OhcChargeAdapter adapter;
    DesignData designData;
    FloatingActionButton moveTopBtn, fab;
    RecyclerView recyclerView;
    Activity activity;
    SharedPreferences eventPref;
    SharedPreferences designPref;
    Context context;
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;
    ArrayList<String> cpiResultEidList = new ArrayList<>();
    /**
     * Holds the events left after filtering, and the adapter is given this same list. It is a
     * field that outlives a recreated view, which is why it is cleared before each refill.
     */
    List<EventData> fourthList = new ArrayList<>();
    ArrayList<String> errorEidList = new ArrayList<>();
    /**
     * Running sum of vertical scroll deltas (dy) in pixels since the view was built or the top
     * button was last pressed.
     */
    private int overallXScroll = 0;

    public FourthFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        if (context instanceof Activity){
            // The activity is kept because DbHelper, the fab intent, the divider drawable lookup
            // and Glide all receive it in onCreateView.
            this.activity = (Activity) context;
        }
        super.onAttach(context);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.list_fragment, container, false);
        Gson gson = new Gson();
        eventPref = requireActivity().getSharedPreferences("eventList", Context.MODE_PRIVATE);
        designPref = requireActivity().getSharedPreferences("design", Context.MODE_PRIVATE);
        dbHelper = new DbHelper(activity);
        // This fragment always reads its own key. An absent key gives "", which Gson turns into a
        // null list further down.
        final String forthPrefJson = eventPref.getString("fourthList", "");
        moveTopBtn = view.findViewById(R.id.moveTopBtn);
        fab = view.findViewById(R.id.fab);
        moveTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zeroing the sum makes the show threshold count from the top again. The cast
                // holds for both layouts because GridLayoutManager extends LinearLayoutManager,
                // and stopScroll ends a fling still in progress.
                overallXScroll = 0;
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0,0);
                recyclerView.stopScroll();
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, FabActivity.class);
                getContext().startActivity(intent);
            }
        });

        // The TypeToken keeps the element type, so Gson builds EventData objects instead of
        // generic maps.
        List<EventData> fourthData = gson.fromJson(forthPrefJson, new TypeToken<ArrayList<EventData>>() {}.getType());

        if(fourthData != null) {
            if (fourthData.size() != 0) {

                // The design is loaded only when the list is non-empty, so the tints, fab
                // visibility and background below are applied only in that case.
                final String designJson = designPref.getString("design", "");
                designData = (DesignData) gson.fromJson(designJson, DesignData.class);

                recyclerView = view.findViewById(R.id.recyclerview);

                // The fixed default tint is used when the stored colour is null, empty or the text
                // "null"; any other value must be a string Color.parseColor accepts.
                if(designData.floatingBtnColor != null && !designData.floatingBtnColor.equals("") && !designData.floatingBtnColor.equals("null")){
                    moveTopBtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(""+designData.floatingBtnColor)));
                    fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(""+designData.floatingBtnColor)));
                }else{
                    moveTopBtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffcb06")));
                    fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffcb06")));
                }

                moveTopBtn.hide();

                // Only the exact string "false" hides the result button.
                if(designData.resultBtnUsed.equals("false")){
                    fab.setVisibility(View.GONE);
                }

                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        overallXScroll = overallXScroll + dy;


                        // Example: moving down 3200 pixels shows the button; moving back up 300
                        // leaves 2900, which hides it.
                        if(overallXScroll > 3000){
                            moveTopBtn.show();
                        }
                        else{
                            moveTopBtn.hide();
                        }
                    }
                });

                recyclerView.setBackgroundColor(Color.parseColor(""+designData.recyclerviewColor));

                errorEidList = dbHelper.getEvent("error_event");
                cpiResultEidList = dbHelper.getEvent("cpi_result");
                fourthList.clear();

                // An event is kept only when its eId matches nothing in either id list. One match
                // in either list, or several duplicates, gives a non-zero count, and the event is
                // dropped.
                for (int i = 0; i < fourthData.size(); i++) {
                    int count = 0;
                    for (int j = 0; j < errorEidList.size(); j++){

                        if(fourthData.get(i).eId.equals(errorEidList.get(j))) {
                            count++;
                        }
                    }

                    for (int k = 0; k < cpiResultEidList.size(); k++){
                        if(fourthData.get(i).eId.equals(cpiResultEidList.get(k))) {
                            count++;
                        }
                    }

                    if(count == 0){
                        fourthList.add(fourthData.get(i));
                    }
                }

                // A new EventData serves as the Comparator, so the order comes from EventData's
                // compare method.
                Collections.sort(fourthList, new EventData());


                // Either banner type equal to "grid" selects the two-column grid.
                if (designData.bannerType.equals("grid") || designData.customBannerType.equals("grid")){

                    GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // The adapter field is read during layout, once it has been set below.
                            // Types 8 and 9 span both columns; any other type takes one column, so
                            // those items pair up two per row.
                            int viewType = adapter.getItemViewType(position);
                            switch (viewType) {
                                case 8:
                                case 9:
                                    return 2; // full width
                                default:
                                    return 1; // half width
                            }
                        }
                    });
                    recyclerView.setLayoutManager(gridLayoutManager);
                }
                else{
                    // An elevation that parses to zero adds a gray divider between rows in place
                    // of card shadows; a non-zero value adds none.
                    float showLine = Float.parseFloat(designData.cardElevation);
                    linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
                    if(showLine == 0){
                        dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),linearLayoutManager.getOrientation());
                        dividerItemDecoration.setDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.line_gray));
                        recyclerView.addItemDecoration(dividerItemDecoration);
                    }
                    recyclerView.setLayoutManager(linearLayoutManager);
                }

                // The adapter receives fourthList itself along with a Glide request manager bound
                // to the activity.
                adapter = new OhcChargeAdapter(fourthList, designData, activity, Glide.with(activity));
                recyclerView.setAdapter(adapter);

            }
        }
        return view;
    }

    @Override
    public void onDetach() {
        // Clearing the activity reference keeps the fragment from holding the detached activity.
        this.activity = null;
        this.context = null;
        super.onDetach();
    }
}
