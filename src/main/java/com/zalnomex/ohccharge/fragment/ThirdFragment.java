/*
 * Shows a filtered list of saved events styled by saved design settings. onCreateView reads an
 * event list stored as JSON under "thirdList" in the "eventList" preferences. It drops every event
 * whose eId appears in the database's "error_event" or "cpi_result" lists and sorts the rest with
 * EventData's comparator. It then applies the DesignData read from the "design" preferences:
 * button tint, background colour, grid or linear layout, and an optional divider. onAttach has to
 * run first, because the stored activity is used for the database helper, the FabActivity intent,
 * the divider drawable and Glide.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.zalnomex.ohccharge.DbHelper;
import com.zalnomex.ohccharge.DesignData;
import com.zalnomex.ohccharge.EventData;
import com.zalnomex.ohccharge.FabActivity;
import com.zalnomex.ohccharge.OhcChargeAdapter;
import com.zalnomex.ohccharge.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


public class ThirdFragment extends Fragment {

    RecyclerView recyclerView;
    private OhcChargeAdapter adapter;
    /**
     * Cleared before each refill in onCreateView, so recreating the view does not add the same
     * events twice.
     */
    List<EventData> thirdList = new ArrayList<>();
    private androidx.recyclerview.widget.DividerItemDecoration dividerItemDecoration;
    FloatingActionButton moveTopBtn, fab;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Running total of the vertical scroll distance (dy) since the last reset; the move-to-top
     * button sets it back to 0.
     */
    private int overallXScroll = 0;

    SharedPreferences eventPref, designPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    Activity activity;
    Context context;

    DesignData designData;

    DbHelper dbHelper;
    @Override
    public void onAttach(Context context) {
        // If the context is not an Activity, activity stays null and onCreateView passes null on
        // to DbHelper and the adapter.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        super.onAttach(context);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_fragment, container, false);

        Gson gson = new Gson();
        eventPref = requireActivity().getSharedPreferences("eventList", Context.MODE_PRIVATE);
        designPref = requireActivity().getSharedPreferences("design", Context.MODE_PRIVATE);
        dbHelper = new DbHelper(activity);
        // A missing key gives an empty string, which Gson parses to null, so the empty-list check
        // below also covers the first run.
        String gsonData = eventPref.getString("thirdList", "");
        moveTopBtn = view.findViewById(R.id.moveTopBtn);
        fab = view.findViewById(R.id.fab);

        moveTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting the total makes the listener start counting from the top again after
                // the jump.
                overallXScroll = 0;
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                // Stops any fling still running, so it cannot carry the list away from position 0
                // after the jump.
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

        List<EventData> eventDataList = gson.fromJson(gsonData, new com.google.gson.reflect.TypeToken<ArrayList<EventData>>(){}.getType());
        // With no events, no design, layout manager or adapter is applied, and the inflated view
        // is returned as it is.
        if(eventDataList==null||eventDataList.size() == 0) {

        }
        else {
            designData = gson.fromJson(designPref.getString("design",""), DesignData.class);

            recyclerView = view.findViewById(R.id.recyclerview);

            String floatingBtnColor = designData.floatingBtnColor;

            // The literal "null" is treated as missing too, as is an empty value; in all three
            // cases the default tint "#ffcb06" is used.
            if(floatingBtnColor==null||floatingBtnColor.equals("")||floatingBtnColor.equals("null")){
                moveTopBtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffcb06")));
                fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffcb06")));
            }else{
                moveTopBtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(""+designData.floatingBtnColor)));
                fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(""+designData.floatingBtnColor)));
            }

            // Hidden at the start because the scroll total begins at 0, below the threshold.
            moveTopBtn.hide();

            if(designData.resultBtnUsed.equals("false")){
                fab.setVisibility(View.GONE);
            }

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    overallXScroll = overallXScroll + dy;
                    // Three scrolls of 1200 px give 3600, so the button shows; scrolling back up
                    // 700 px gives 2900, so it hides again.
                    if(overallXScroll > 3000){
                        moveTopBtn.show();
                    } else {
                        moveTopBtn.hide();
                    }
                }
            });

            recyclerView.setBackgroundColor(Color.parseColor("" + designData.recyclerviewColor));

            // These calls replace the field lists declared below onCreateView each time the view
            // is built.
            errorEidList = dbHelper.getEvent("error_event");
            cpiResultEidList = dbHelper.getEvent("cpi_result");

            // Keep only events that are neither in the error list nor in the CPI result list
            thirdList.clear();
            // checkNum counts matches in both lists, and any match of 1 or more excludes the
            // event; duplicate ids only raise the count. The cost grows with the number of events
            // times the combined length of the two id lists.
            for(int i = 0; i < eventDataList.size(); i++){
                int checkNum = 0;

                for(int j = 0; j < errorEidList.size(); j++){
                    if(eventDataList.get(i).eId.equals(errorEidList.get(j))){
                        checkNum += 1;
                    }
                }

                for(int k = 0; k < cpiResultEidList.size(); k++){
                    if(eventDataList.get(i).eId.equals(cpiResultEidList.get(k))){
                        checkNum += 1;
                    }
                }

                if(checkNum == 0) {
                    thirdList.add(eventDataList.get(i));
                }
            }

            // A fresh EventData serves as the Comparator, so EventData's compare method sets the
            // display order.
            Collections.sort(thirdList, new EventData());

            // Either banner setting being "grid" is enough to choose the two-column grid.
            if (designData.bannerType.equals("grid") || designData.customBannerType.equals("grid")) {
                // The span lookup reads the adapter field, which is assigned further down before
                // setAdapter, so the adapter is already set when layout first asks for span sizes.
                GridLayoutManager layoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int pos) {
                        // View types 8 and 9 take the full row width
                        switch (adapter.getItemViewType(pos)) {
                            case 8:
                            case 9:
                                return 2;
                            default:
                                return 1;
                        }
                    }
                });
                recyclerView.setLayoutManager(layoutManager);
            } else{
                // The elevation is stored as a string; the gray divider is added only when it
                // parses to exactly 0.
                float cardElevation = Float.parseFloat(designData.cardElevation);
                linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
                if(cardElevation == 0) {
                    dividerItemDecoration = new androidx.recyclerview.widget.DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
                    dividerItemDecoration.setDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.line_gray));
                    recyclerView.addItemDecoration(dividerItemDecoration);
                }
                // linearLayoutManager is assigned only in this branch; the move-to-top click
                // handler uses the recyclerView's current manager instead.
                recyclerView.setLayoutManager(linearLayoutManager);
            }
            // The adapter receives the filtered and sorted thirdList together with the design data
            // and a Glide request manager tied to the activity.
            this.adapter = new OhcChargeAdapter(this.thirdList, designData, activity, Glide.with(activity));

            recyclerView.setAdapter(adapter);
        }
        return view;
    }

    ArrayList<String> errorEidList = new ArrayList<>();
    ArrayList<String> cpiResultEidList = new ArrayList<>();
    @Override
    public void onDetach() {
        // Drops the activity reference on detach, so anything that still runs afterwards sees
        // null.
        activity = null;
        context = null;

        super.onDetach();
    }
}
