/*
 * Shows the events stored under the "secondList" preference key. It parses that JSON, and only
 * when the list has at least one event does it load the design, apply button tints and fab
 * visibility, remove each event whose eId appears in either DbHelper id list, sort what remains
 * with an EventData comparator and bind it to OhcChargeAdapter. Depending on the design's banner
 * types, the list is a two-column grid or a single column with optional dividers. A scroll
 * listener adds up vertical movement to show or hide the back-to-top button, whose click resets
 * that total and jumps to the first item. The activity is captured in onAttach for use in
 * onCreateView and released in onDetach.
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

public class SecondFragment extends Fragment {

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
    ArrayList<String> errorEidList = new ArrayList<>();
    ArrayList<String> cpiResultEidList = new ArrayList<>();
    /**
     * Holds the events left after filtering, and the adapter is given this same list. The field
     * outlives a recreated view, so it is cleared before each refill to avoid duplicated entries.
     */
    List<EventData> secondList = new ArrayList<>();
    /**
     * Running total of vertical scroll deltas (dy) in pixels since the view was created or the top
     * button was last used.
     */
    private int overallXScroll = 0;

    public SecondFragment() {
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
        // An absent key gives "", which Gson turns into a null list, so nothing is bound and the
        // empty layout is returned.
        final String secondPrefJson = eventPref.getString("secondList", "");
        moveTopBtn = view.findViewById(R.id.moveTopBtn);
        fab = view.findViewById(R.id.fab);
        moveTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zeroing the total keeps the threshold measured from the top after the jump. The
                // cast holds for both layouts because GridLayoutManager extends
                // LinearLayoutManager, and stopScroll halts any ongoing fling.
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

        // The TypeToken keeps the generic element type, so Gson builds EventData objects.
        List<EventData> secondData = gson.fromJson(secondPrefJson, new TypeToken<ArrayList<EventData>>() {}.getType());

        if(secondData != null) {
            if (secondData.size() != 0) {

                final String designJson = designPref.getString("design", "");
                // The design is read only once the list proves non-empty, so styling below happens
                // only in that case.
                designData = (DesignData) gson.fromJson(designJson, DesignData.class);

                recyclerView = view.findViewById(R.id.recyclerview);

                // The fixed default tint is used for a null or empty value or the literal "null";
                // anything else is parsed with Color.parseColor.
                if(designData.floatingBtnColor != null && !designData.floatingBtnColor.equals("") && !designData.floatingBtnColor.equals("null")){
                    moveTopBtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(""+designData.floatingBtnColor)));
                    fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(""+designData.floatingBtnColor)));
                }else{
                    moveTopBtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffcb06")));
                    fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffcb06")));
                }

                moveTopBtn.hide();

                // Only the exact string "false" hides the result button; other values leave it
                // shown.
                if(designData.resultBtnUsed.equals("false")){
                    fab.setVisibility(View.GONE);
                }

                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        overallXScroll = overallXScroll + dy;


                        // Example: 1800 plus 1500 pixels down gives 3300 and shows the button; 400
                        // back up gives 2900 and hides it.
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
                secondList.clear();

                // An event survives only when its eId equals no entry in either id list. Any
                // match, including repeated ones, makes count non-zero and the event is dropped.
                for (int i = 0; i < secondData.size(); i++) {
                    int count = 0;
                    for (int j = 0; j < errorEidList.size(); j++){

                        if(secondData.get(i).eId.equals(errorEidList.get(j))) {
                            count++;
                        }
                    }

                    for (int k = 0; k < cpiResultEidList.size(); k++){
                        if(secondData.get(i).eId.equals(cpiResultEidList.get(k))) {
                            count++;
                        }
                    }

                    if(count == 0){
                        secondList.add(secondData.get(i));
                    }
                }

                // A new EventData serves as the Comparator, so the order is defined by EventData's
                // compare method.
                Collections.sort(secondList, new EventData());


                // A "grid" value in either banner type field selects two columns.
                if (designData.bannerType.equals("grid") || designData.customBannerType.equals("grid")){

                    GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // The adapter field is read when layout requests span sizes, after it
                            // has been assigned below. Types 8 and 9 fill the row; any other type
                            // takes half, so those items sit two per row.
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
                    // An elevation that parses to zero means no card shadow, so a gray divider
                    // separates the rows; any non-zero value adds no divider.
                    float showLine = Float.parseFloat(designData.cardElevation);
                    linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
                    if(showLine == 0){
                        dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),linearLayoutManager.getOrientation());
                        dividerItemDecoration.setDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.line_gray));
                        recyclerView.addItemDecoration(dividerItemDecoration);
                    }
                    recyclerView.setLayoutManager(linearLayoutManager);
                }

                // The adapter receives secondList itself and a Glide request manager tied to the
                // activity.
                adapter = new OhcChargeAdapter(secondList, designData, activity, Glide.with(activity));
                recyclerView.setAdapter(adapter);

            }
        }
        return view;
    }

    @Override
    public void onDetach() {
        // Clearing the activity reference keeps the fragment from holding the activity after
        // detach.
        this.activity = null;
        this.context = null;
        super.onDetach();
    }
}
