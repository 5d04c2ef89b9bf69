/*
 * Binds a list of EventData into a RecyclerView of event cards, with an optional header row first
 * and a footer row last. The header exists when bannerType is user, topBannerTxt is non-empty or
 * pointView is true. getItemCount, getItemViewType and onBindViewHolder each repeat that test and
 * shift adapter positions down by one to reach list indexes. getItemViewType picks the row layout
 * from bannerType or customBannerType, and onCreateViewHolder inflates it. onBindViewHolder fills
 * the card, themes it through setDesignData and routes taps to joinEvent, which opens EventDialog.
 * The CPI eIds read from the database when the adapter is built change the button label of
 * matching rows.
 */
package com.zalnomex.ohccharge;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OhcChargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int BIG_BANNER = 0;
    public final int BASIC_BANNER = 1;
    public final int GRID_BANNER = 2;
    public final int MIXED_BANNER = 3;
    private final int TYPE_HEADER = 9;
    private final int TYPE_FOOTER = 8;
    /**
     * Set by the constructor to the most recently created adapter.
     */
    public static OhcChargeAdapter ohcChargeAdapter;
    Context context;
    String viewType;
    List<EventData> list = Collections.emptyList();
    DesignData designData;
    DbHelper dbHelper;
    SharedPreferences pref;
    /**
     * Loaded once in the constructor from the cpi_event table, so later database changes are seen
     * only by a newly built adapter.
     */
    ArrayList<String> cpiEidList = new ArrayList<String>();
    RequestManager glide;

    CenterCrop centerCrop = new CenterCrop();
    /**
     * Both transforms are created once and reused for every thumbnail load, with a corner radius
     * of 20 pixels.
     */
    RoundedCorners roundedCorners = new RoundedCorners(20);

    public OhcChargeAdapter(List<EventData> list, DesignData designData, Context context, RequestManager glide) {
        this.list = list;
        this.designData = designData;
        this.context = context;
        ohcChargeAdapter = OhcChargeAdapter.this;
        this.glide = glide;
        dbHelper = new DbHelper(context);
        cpiEidList = dbHelper.getEvent("cpi_event");

        pref = context.getSharedPreferences("adInfo", Context.MODE_PRIVATE);
        viewType = pref.getString("viewType", "");
    }

    /**
     * Applies the theme to one bound card. It reads the button's label, so it has to run after
     * onBindViewHolder has set that label.
     */
    private void setDesignData(OhcChargeHolder ohcChargeHolder) {
        ohcChargeHolder.event_name_view.setTextColor(Color.parseColor("" + designData.eventNameColor));
        ohcChargeHolder.cardView.setCardBackgroundColor(Color.parseColor("" + designData.cardViewColor));
        ohcChargeHolder.priceView.setTextColor(Color.parseColor("" + designData.priceColor));

        // Any elevation other than the text 0 also gives the card 10-pixel margins on every side;
        // an elevation of 0 keeps the margins from the layout.
        if (!designData.cardElevation.equals("0")) {
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ohcChargeHolder.cardView.getLayoutParams());
            marginLayoutParams.setMargins(10, 10, 10, 10);
            ohcChargeHolder.cardView.setLayoutParams(marginLayoutParams);
        }
        ohcChargeHolder.cardView.setCardElevation(Float.parseFloat(designData.cardElevation));
        ohcChargeHolder.cardView.setRadius(Float.parseFloat(designData.cardViewRadius));
        // The label checked here is the one onBindViewHolder gives to CPI events already in
        // cpi_event. Those buttons get a fixed green; all others use the price colour.
        if (ohcChargeHolder.btn.getText().toString().equals("\ud655\uc778\ud558\uae30")) {
            ohcChargeHolder.btn.setBackgroundColor(Color.parseColor("#27AE60"));
        } else {
            ohcChargeHolder.btn.setBackgroundColor(Color.parseColor("" + designData.priceColor));
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the footer row: with a header, it is the list size plus two;
        // without one, it is the list size plus one.
        if (designData.bannerType.equals("user") || !designData.topBannerTxt.equals("") || designData.pointView.equals("true")) {
            // Example: five events with a header give seven rows, with the header at 0, events at
            // 1 to 5 and the footer at 6.
            return list.size() + 2;
        } else
            return list.size() + 1;
    }


    /**
     * The footer test comes first, then the header test, then the layout choice. Example without a
     * header and five events: position 5 is the footer, and positions 0 to 4 map straight to list
     * indexes.
     */
    @Override
    public int getItemViewType(int position) {

        if (!designData.bannerType.equals("user") && designData.topBannerTxt.equals("") && !designData.pointView.equals("true")) {
            if (position == list.size()) return TYPE_FOOTER;
        } else {
            if (position == list.size() + 1) return TYPE_FOOTER;
        }

        if (position == 0 && (designData.bannerType.equals("user") || !designData.topBannerTxt.equals("") || designData.pointView.equals("true"))) return TYPE_HEADER;
        else if (designData.bannerType.equals("big") || designData.customBannerType.equals("big"))
            return BIG_BANNER;
        else if (designData.bannerType.equals("grid") || designData.customBannerType.equals("grid"))
            return GRID_BANNER;
        else if (designData.bannerType.equals("basic") ||  designData.customBannerType.equals("basic"))
            return BASIC_BANNER;
        else if (designData.bannerType.equals("mixed") || designData.customBannerType.equals("mixed")) {

            // skip the header row
            if (designData.bannerType.equals("user") || !designData.topBannerTxt.equals("") || designData.pointView.equals("true")) {
                position = position - 1;
            }

            // In mixed mode each row is chosen by its own bigImage: null, empty or the text null
            // gives the basic layout, and anything else gives the big one.
            if (list.get(position).bigImage == null || list.get(position).bigImage.equals("") || list.get(position).bigImage.equals("null")) {
                return BASIC_BANNER;
            } else
                return BIG_BANNER;
        } else
            return BASIC_BANNER;
    }

    /**
     * Copies the event at the given list index into extras for EventDialog; position here is
     * already a list index, not an adapter position. FLAG_ACTIVITY_NEW_TASK lets the start succeed
     * when context is not an Activity.
     */
    public void joinEvent(int position, String e_btn_text) {
        Intent intent = new Intent(context, EventDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("advr_link_url", list.get(position).advr_link_url);
        intent.putExtra("eventName", list.get(position).eventName);
        intent.putExtra("image", list.get(position).image);
        intent.putExtra("price", list.get(position).price);
        intent.putExtra("manual", list.get(position).manual);
        intent.putExtra("explain", list.get(position).explain);
        intent.putExtra("eId", list.get(position).eId);
        // A row whose button shows the CPI-confirmed label passes that label as eventBtn in place
        // of the event's own button text.
        if (!e_btn_text.equals("\ud655\uc778\ud558\uae30")) {
            intent.putExtra("eventBtn", list.get(position).eventBtn);
        } else {
            intent.putExtra("eventBtn", e_btn_text);
        }
        // The index is passed as a String, not an int.
        intent.putExtra("position", String.valueOf(position));
        intent.putExtra("ads_package", list.get(position).ads_package);
        intent.putExtra("event_type", list.get(position).event_type);
        intent.putExtra("event_type_name", list.get(position).event_type_name);
        intent.putExtra("btnColor", designData.btnColor);
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows are filled by their own holder, so nothing is bound here.
        if (holder instanceof HeaderViewHolder) {
        } else {
            if (designData.bannerType.equals("user") || ! designData.topBannerTxt.equals("") || designData.pointView.equals("true")) {
                // With a header, events sit at positions 1 through list.size() and the footer at
                // list.size() plus one, so this test lets list.size() through and rejects the
                // footer. Without a header, events run from 0 to size minus one, and the footer at
                // size fails the strict test.
                if (list.size() >= position && position >= 0) {
                } else {
                    return;
                }
            } else {
                if (list.size() > position && position >= 0) {
                } else {
                    return;
                }
            }

            // skip the header row
            if (designData.bannerType.equals("user") || ! designData.topBannerTxt.equals("") || designData.pointView.equals("true")) {
                position = position - 1;
            }


            OhcChargeHolder ohcChargeHolder = (OhcChargeHolder) holder;
            ohcChargeHolder.event_name_view.setText(list.get(position).eventName);
            ohcChargeHolder.description.setText(list.get(position).event_type_name);
            // The thumbnail is requested at 80 by 80 pixels, centre-cropped and given rounded
            // corners, and it is cached both as source and as the transformed result.
            glide.load(list.get(position).image)
                    .fitCenter()
                    .override(80, 80)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(centerCrop, roundedCorners).dontAnimate().into(ohcChargeHolder.imageView);
            try {
                // An event with a bigImage stretches the icon view to fill its parent and loads
                // that image. Otherwise the icon view is shrunk to a centred 110 dp square showing
                // the regular image, which is 220 by 220 pixels at a display density of 2.
                if (list.get(position).bigImage != null && !list.get(position).bigImage.equals("") && !list.get(position).bigImage.equals("null")) {
                    ohcChargeHolder.iconView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    glide.load(list.get(position).bigImage)
                            .override(720, 360)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate().into(ohcChargeHolder.iconView);
                } else {
                    Resources r = ohcChargeHolder.itemView.getContext().getResources();
                    int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            110, r.getDisplayMetrics()
                    );

                    int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            110, r.getDisplayMetrics()
                    );


                    RelativeLayout.LayoutParams lParam = (RelativeLayout.LayoutParams) ohcChargeHolder.iconView.getLayoutParams();
                    // The value -1 is RelativeLayout.TRUE, which turns centring on. Width and
                    // height are reset on every bind because a recycled view may have been
                    // stretched by an earlier bind.
                    lParam.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    lParam.width = width;
                    lParam.height = height;
                    ohcChargeHolder.iconView.setLayoutParams(lParam);
                    glide.load(list.get(position).image)
                            .override(720, 360)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate().into(ohcChargeHolder.iconView);
                }
            } catch (Exception e) {
            }
            ohcChargeHolder.priceView.setText(list.get(position).price);
            // Every bind resets the label first, so a recycled holder never keeps the label of a
            // previous event.
            ohcChargeHolder.btn.setText("\uc801\ub9bd\ud558\uae30");
            // Only CPI events are matched against the stored eIds; a match switches the label that
            // setDesignData and joinEvent then act on.
            if(list.get(position).event_type.equals("CPI")){
                for(int i=0;i<cpiEidList.size();i++){
                    if(list.get(position).eId.equals(cpiEidList.get(i))){
                        ohcChargeHolder.btn.setText("\ud655\uc778\ud558\uae30");
                    }
                }
            }

            setDesignData(ohcChargeHolder);
            // position was shifted for the header, so this copy, captured by both listeners, is
            // the list index.
            int getPosition = position;
            ohcChargeHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label is read at tap time, so it reflects the most recent bind of this
                    // holder.
                    joinEvent(getPosition, ohcChargeHolder.btn.getText().toString());
                }
            });

            ohcChargeHolder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    joinEvent(getPosition, ohcChargeHolder.btn.getText().toString());
                }
            });

        }
    }

    /**
     * The switch cases match the constants above: 9 header, 8 footer, 0 big, 1 basic, 2 grid and 3
     * mixed. Mixed inflates the same row layout as basic.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case 9:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false);
                return new HeaderViewHolder(v, parent.getContext(), designData.customBannerType);
            case 8:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, parent, false);
                // The footer holder receives the button colours and the resultBtnUsed flag
                // directly from DesignData.
                return new FooterViewHolder(view, designData.btnColor, designData.btnTextColor,designData.resultBtnUsed);
            case 0:
                View big_view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ohc_big_row, parent, false);

                return new OhcChargeHolder(big_view);
            case 1:
                View basic_view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ohc_row, parent, false);

                return new OhcChargeHolder(basic_view);
            case 2:
                View grid_view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ohc_grid_row, parent, false);

                return new OhcChargeHolder(grid_view);
            case 3:
                View mixed_view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ohc_row, parent, false);

                return new OhcChargeHolder(mixed_view);
            default:
                return null;

        }
    }

    /**
     * Asks the current OhcChargeActivity and OhcChargeFragment instances to reload. Each call has
     * its own try, so an exception from one does not skip the other.
     */
    public void refresh() {
        try {
            OhcChargeActivity.ohcChargeActivity.refresh();
        } catch (Exception e) {
        }
        try {
            OhcChargeFragment.ohcChargeFragment.refresh();
        } catch (Exception e) {
        }

    }

}
