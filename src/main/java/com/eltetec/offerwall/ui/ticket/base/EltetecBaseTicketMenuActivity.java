/*
 * Builds the ticket menu screen from five included rows. initViews sets each row's title and icon
 * and the screen title, and initListeners wires the taps. The first two rows start ticket
 * activities from intents that subclasses build, the third and fourth open fixed web pages through
 * TicketUtils.openUrl, and the fifth starts a menu activity from buildMenuIntent. onCreate calls
 * initViews before initListeners, so the rows are found before any listener is attached to them.
 */
package com.eltetec.offerwall.ui.ticket.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.model.TicketUtils;
import com.eltetec.offerwall.model.ViewClickListener;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;

public abstract class EltetecBaseTicketMenuActivity extends EltetecCommonTicketActivity {

	/**
	 * Each row is an included layout that holds its own eltetec_title and eltetec_icon, so those
	 * lookups go through the row view rather than the activity.
	 */
	private View menuItem1, menuItem2, menuItem3, menuItem4, menuItem5;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		initListeners();
	}

	@Override
	public boolean isMenuVisible() {
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.eltetec_activity_ticket_menu;
	}

	@Override
	public void initViews() {
		super.initViews();

		menuItem1 = findViewById(R.id.eltetec_include1);
		menuItem2 = findViewById(R.id.eltetec_include2);
		menuItem3 = findViewById(R.id.eltetec_include3);
		menuItem4 = findViewById(R.id.eltetec_include4);
		menuItem5 = findViewById(R.id.eltetec_include5);

		// Runs only after all five rows are assigned, because both binders search inside them.
		bindMenuTitles();
		bindMenuIcons();

		// The heading comes from getScreenTitle rather than a fixed string resource, unlike the
		// help screen.
		titleView.setText(getScreenTitle());
	}

	/**
	 * The theme color is read from ticketConfig on every call, so each tinted icon uses the config
	 * as it stands when initViews runs.
	 */
	private void applyIconTint(androidx.appcompat.widget.AppCompatImageView icon) {
		int iconColor = TicketUtils.getThemeColor(ticketConfig);
		TicketUtils.applyTint(icon, iconColor);
	}

	@Override
	public void initListeners() {
		super.initListeners();

		menuItem1.setOnClickListener(new ViewClickListener() {
			@Override
			public void onViewClick(View view) {
				// The outer instance is captured explicitly because this inside the anonymous
				// listener is the listener. The activity is passed as the Context for building the
				// intent.
				EltetecBaseTicketMenuActivity activity = EltetecBaseTicketMenuActivity.this;
				activity.startTicketActivity(activity.buildFirstIntent(activity));
			}
		});

		menuItem2.setOnClickListener(new ViewClickListener() {
			@Override
			public void onViewClick(View view) {
				EltetecBaseTicketMenuActivity activity = EltetecBaseTicketMenuActivity.this;
				activity.startTicketActivity(activity.buildSecondIntent(activity));
			}
		});

		menuItem3.setOnClickListener(new ViewClickListener() {
			@Override
			public void onViewClick(View view) {
				// This row opens a fixed page address through TicketUtils.openUrl instead of
				// starting a ticket activity; the fourth row works the same way.
				String serviceUrl = "https://offers.example/etc/100000/agree.html";
				TicketUtils.openUrl(EltetecBaseTicketMenuActivity.this, serviceUrl);
			}
		});

		menuItem4.setOnClickListener(new ViewClickListener() {
			@Override
			public void onViewClick(View view) {
				String privacyUrl = "https://offers.example/etc/100000/privacy.html";
				TicketUtils.openUrl(EltetecBaseTicketMenuActivity.this, privacyUrl);
			}
		});

		menuItem5.setOnClickListener(new ViewClickListener() {
			@Override
			public void onViewClick(View view) {
				EltetecBaseTicketMenuActivity activity = EltetecBaseTicketMenuActivity.this;
				// Unlike rows one and two, this row uses startMenuActivity, and buildMenuIntent
				// takes no context.
				activity.startMenuActivity(activity.buildMenuIntent());
			}
		});

	}

	/**
	 * Only the first two icons get the theme tint; icons three to five keep the colors of their
	 * drawables.
	 */
	private void bindMenuIcons() {
		androidx.appcompat.widget.AppCompatImageView itemIcon1 = menuItem1.findViewById(R.id.eltetec_icon);
		itemIcon1.setImageResource(R.drawable.ic_eltetec_ticket_menu1);
		applyIconTint(itemIcon1);

		androidx.appcompat.widget.AppCompatImageView itemIcon2 = menuItem2.findViewById(R.id.eltetec_icon);
		itemIcon2.setImageResource(R.drawable.ic_eltetec_ticket_menu2);
		applyIconTint(itemIcon2);

		androidx.appcompat.widget.AppCompatImageView itemIcon3 = menuItem3.findViewById(R.id.eltetec_icon);
		itemIcon3.setImageResource(R.drawable.ic_eltetec_ticket_menu3);

		androidx.appcompat.widget.AppCompatImageView itemIcon4 = menuItem4.findViewById(R.id.eltetec_icon);
		itemIcon4.setImageResource(R.drawable.ic_eltetec_ticket_menu4);

		androidx.appcompat.widget.AppCompatImageView itemIcon5 = menuItem5.findViewById(R.id.eltetec_icon);
		itemIcon5.setImageResource(R.drawable.ic_eltetec_ticket_menu5);
	}

	private void bindMenuTitles() {
		androidx.appcompat.widget.AppCompatTextView title1 = menuItem1.findViewById(R.id.eltetec_title);
		title1.setText(R.string.eltetec_offerwall_ticket_menu_category1);

		androidx.appcompat.widget.AppCompatTextView title2 = menuItem2.findViewById(R.id.eltetec_title);
		title2.setText(R.string.eltetec_offerwall_ticket_menu_category2);

		androidx.appcompat.widget.AppCompatTextView title3 = menuItem3.findViewById(R.id.eltetec_title);
		title3.setText(R.string.eltetec_offerwall_ticket_menu_category3);

		androidx.appcompat.widget.AppCompatTextView title4 = menuItem4.findViewById(R.id.eltetec_title);
		title4.setText(R.string.eltetec_offerwall_ticket_menu_category4);

		androidx.appcompat.widget.AppCompatTextView title5 = menuItem5.findViewById(R.id.eltetec_title);
		title5.setText(R.string.eltetec_offerwall_ticket_menu_category5);
	}

	/**
	 * Subclasses supply the targets of the first two menu rows, and each builder receives this
	 * activity as the Context for its Intent.
	 */
	public abstract Intent buildFirstIntent(Context context);
	public abstract Intent buildSecondIntent(Context context);


}
