/*
 * Builds one tab's event list. It reads a design object and a JSON list of events from shared
 * preferences, drops each event whose eId appears in either of two id lists from DbHelper, sorts
 * the rest with an EventData comparator and binds them to OhcChargeAdapter in a RecyclerView. The
 * design's banner types choose a two-column grid or a single column, and the design also sets the
 * button tints, the list background and whether the fab shows. A scroll listener keeps a running
 * sum of vertical movement and shows the back-to-top button past a threshold; clicking that button
 * resets the sum. All of this runs in onCreateView, using the activity captured in onAttach.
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

public class FirstFragment extends Fragment {

    DbHelper dbHelper;
    FloatingActionButton moveTopBtn, fab;
    DesignData designData;
    RecyclerView recyclerView;
    Activity activity;
    Context context;
    SharedPreferences eventPref;
    SharedPreferences designPref;
    /**
     * Each non-empty load replaces both lists with DbHelper results, and an eId found in either
     * one keeps that event off the screen.
     */
    ArrayList<String> errorEidList = new ArrayList<>();
    ArrayList<String> cpiResultEidList = new ArrayList<>();
    /**
     * Holds the events left after filtering, and the adapter is given this same list object.
     * Because it is a field, it outlives a recreated view, which is why it is cleared before it is
     * refilled.
     */
    List<EventData> firstList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;
    private OhcChargeAdapter adapter;
    /**
     * Running sum of vertical scroll deltas (dy) in pixels since the view was built or the top
     * button was last pressed.
     */
    private int overallXScroll = 0;

    public FirstFragment() {
        // Required empty public constructor
    }

    @Override

    public void onAttach(@NonNull Context context) {
        // The activity is kept because onCreateView passes it to DbHelper, the fab intent, the
        // divider drawable lookup and Glide.
        if (context instanceof Activity){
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
        final String designJson = designPref.getString("design", "");
        designData = (DesignData) gson.fromJson(designJson, DesignData.class);
        moveTopBtn = view.findViewById(R.id.moveTopBtn);
        fab = view.findViewById(R.id.fab);

        // Only the exact string "false" hides the result button; any other value leaves it
        // visible.
        if(designData.resultBtnUsed.equals("false")){
            fab.setVisibility(View.GONE);
        }

        // Falls back to a fixed default tint when the stored colour is null, empty or the literal
        // text "null"; any other value goes to Color.parseColor, which accepts forms such as
        // "#RRGGBB".
        if(designData.floatingBtnColor != null && !designData.floatingBtnColor.equals("") && !designData.floatingBtnColor.equals("null")){
            moveTopBtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(""+designData.floatingBtnColor)));
            fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(""+designData.floatingBtnColor)));
        }else{
            moveTopBtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffcb06")));
            fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffcb06")));
        }

        String firstEventPrefJson;

        // An empty tabInfo means this fragment shows the whole list stored under "allList";
        // otherwise it shows its own tab's list under "firstList".
        if(designData.tabInfo.length() == 0){
            firstEventPrefJson = eventPref.getString("allList", "");
        }else{
            firstEventPrefJson = eventPref.getString("firstList", "");
        }


        // Starts hidden, and the scroll listener decides later when it appears.
        moveTopBtn.setVisibility(View.GONE);

        moveTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting the sum makes the show threshold count from the top again after the
                // jump. The cast works for both layouts because GridLayoutManager extends
                // LinearLayoutManager, and stopScroll ends any fling still running.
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


        // The TypeToken keeps the generic element type, so Gson builds EventData objects. A
        // missing key gives "", Gson returns null for that, and the check below skips it.
        List<EventData> firstData = gson.fromJson(firstEventPrefJson, new TypeToken<ArrayList<EventData>>() {}.getType());

        if(firstData != null){
            if(firstData.size() != 0){
                recyclerView = view.findViewById(R.id.recyclerview);
                moveTopBtn.hide();

                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                        overallXScroll = overallXScroll + dy;


                        // Example: scrolling down 2500 and then 600 pixels gives 3100 and shows
                        // the button; scrolling back up 200 gives 2900 and hides it again.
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
                firstList.clear();

                // An event is kept only when its eId matches no entry in either list. count only
                // gathers matches, so an eId that appears once in the error list gives count 1 and
                // is dropped, and duplicate ids change nothing.
                for (int i = 0; i < firstData.size(); i++) {
                    int count = 0;
                    for (int j = 0; j < errorEidList.size(); j++){

                        if(firstData.get(i).eId.equals(errorEidList.get(j))) {
                            count++;
                        }
                    }

                    for (int k = 0; k < cpiResultEidList.size(); k++){
                        if(firstData.get(i).eId.equals(cpiResultEidList.get(k))) {
                            count++;
                        }
                    }

                    if(count == 0){
                        firstList.add(firstData.get(i));
                    }
                }

                // A new EventData serves as the Comparator, so the display order is whatever
                // EventData's compare method defines.
                Collections.sort(firstList, new EventData());

                // If either banner type equals "grid", the two-column grid is used; otherwise the
                // list is a single vertical column.
                if (designData.bannerType.equals("grid") || designData.customBannerType.equals("grid")){

                    GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 2);
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // The adapter field is read when layout asks for span sizes, after it
                            // is assigned below, not when the lookup is created. View types 8 and
                            // 9 fill both columns; any other type takes one column, so two such
                            // items share a row.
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
                    // A zero elevation such as "0" or "0.0" means the cards cast no shadow, so a
                    // gray divider is drawn between rows instead; a non-zero value leaves the rows
                    // without dividers.
                    float showLine = Float.parseFloat(designData.cardElevation);
                    linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
                    if(showLine == 0){
                        dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),linearLayoutManager.getOrientation());
                        dividerItemDecoration.setDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.line_gray));
                        recyclerView.addItemDecoration(dividerItemDecoration);
                    }
                    recyclerView.setLayoutManager(linearLayoutManager);
                }

                // The adapter gets firstList itself and a Glide request manager tied to the
                // activity.
                adapter = new OhcChargeAdapter(firstList, designData, activity, Glide.with(activity));
                recyclerView.setAdapter(adapter);

            }
        }
        return view;
    }

    @Override
    public void onDetach() {
        // Clearing the activity reference after detach stops the fragment from holding on to an
        // activity that is gone.
        this.activity = null;
        this.context = null;
        super.onDetach();
    }
}
