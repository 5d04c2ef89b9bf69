/*
 * A public-field holder for one offer, which also serves as its own Comparator. Any instance, even
 * one made with the empty constructor, can be passed to a sort to order offers by position.
 */
package com.zalnomex.ohccharge;

import java.util.Comparator;

/** One offer of the OHC list (kept as JSON in the "eventList" preferences); sorts by its place in the server's list. */
public class EventData implements Comparator<EventData> {
    public String eventName, explain, manual, image, bigImage, price, eventBtn, event_type, event_type_name, eId,
            advr_link_url, participation, ads_package, usedate;
    public int position;

    /**
     * Leaves every field null and position 0.
     */
    public EventData() {
    }

    public EventData(String eventName, String explain, String image, String bigImage, String price, String eventBtn,
                     String event_type, String event_type_name, String eId, String advr_link_url, String participation,
                     String ads_package, String usedate, int position) {
        this.eventName = eventName;
        this.explain = explain;
        // manual starts as a copy of explain.
        this.manual = explain;
        this.image = image;
        this.bigImage = bigImage;
        this.price = price;
        this.eventBtn = eventBtn;
        this.event_type = event_type;
        this.event_type_name = event_type_name;
        this.eId = eId;
        this.advr_link_url = advr_link_url;
        this.participation = participation;
        this.ads_package = ads_package;
        this.usedate = usedate;
        this.position = position;
    }

    @Override
    public int compare(EventData a, EventData b) {
        // Integer.compare avoids the overflow a subtraction could give. Positions 3 and 1 give a
        // positive result, so position 1 sorts first.
        return Integer.compare(a.position, b.position);
    }
}
