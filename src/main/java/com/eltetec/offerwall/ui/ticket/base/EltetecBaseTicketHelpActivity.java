/*
 * Builds the ticket help screen. After super.onCreate, initViews finds four cards and three text
 * views in the help layout, then bindHelpContent tints every card with the ticket theme color and
 * fills the texts with help strings that embed the point unit. The lookups rely on the setup done
 * by the parent's onCreate, and titleView and ticketConfig come from the parent class.
 */
package com.eltetec.offerwall.ui.ticket.base;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.model.TicketUtils;
import com.eltetec.offerwall.ui.ticket.base.common.EltetecCommonTicketActivity;

public abstract class EltetecBaseTicketHelpActivity extends EltetecCommonTicketActivity {
	/**
	 * Only the first three cards have a matching text view; the fourth card is tinted but gets no
	 * text.
	 */
	private AppCompatTextView helpText1, helpText2, helpText3;
	private CardView helpCard1, helpCard2, helpCard3, helpCard4;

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
		return R.layout.eltetec_activity_ticket_help;
	}

	@Override
	public void initListeners() {
		super.initListeners();
	}

	@Override
	public void initViews() {
		super.initViews();

		helpCard1 = findViewById(R.id.eltetec_help1);
		helpCard2 = findViewById(R.id.eltetec_help2);
		helpCard3 = findViewById(R.id.eltetec_help3);
		helpCard4 = findViewById(R.id.eltetec_help4);

		helpText1 = findViewById(R.id.eltetec_help1_text);
		helpText2 = findViewById(R.id.eltetec_help2_text);
		helpText3 = findViewById(R.id.eltetec_help3_text);

		bindHelpContent();
	}

	private void bindHelpContent() {
		// The toolbar is set up first, and then titleView gets the first menu category's label,
		// the same label the menu screen shows on its first row.
		initToolbar();

		titleView.setText(R.string.eltetec_offerwall_ticket_menu_category1);

		int cardColor = TicketUtils.getThemeColor(ticketConfig);

		helpCard1.setCardBackgroundColor(cardColor);
		helpCard2.setCardBackgroundColor(cardColor);
		helpCard3.setCardBackgroundColor(cardColor);
		helpCard4.setCardBackgroundColor(cardColor);

		// The point unit from ticketConfig is passed to TicketUtils.addEndWord with two
		// alternative end words, and the result is the format argument of all three help strings.
		String point = TicketUtils.addEndWord(
				TicketUtils.getPointUnit(ticketConfig),
				getString(R.string.point_unit_endword1),
				getString(R.string.point_unit_endword2)
		);

		helpText1.setText(getString(R.string.eltetec_offerwall_ticket_help_content1, point));
		helpText2.setText(getString(R.string.eltetec_offerwall_ticket_help_content2, point));
		helpText3.setText(getString(R.string.eltetec_offerwall_ticket_help_content3, point));
	}
}
