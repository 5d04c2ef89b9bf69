/*
 * Checkbox that can tint its button with colors derived from three theme color attributes instead
 * of a caller-set tint. setUseMaterialThemeColors switches between a lazily built, cached
 * ColorStateList and no tint. onAttachedToWindow reapplies the theme tint when the flag is on but
 * no button tint is set.
 */
package material.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import colors.ThemeColors;
import widget.BaseCheckBox;

public final class MaterialThemeCheckBox extends BaseCheckBox {
    /**
     * Four state combinations in this order: enabled checked, enabled unchecked, disabled checked,
     * disabled unchecked. The colors array uses the same indices, so both must change together.
     */
    public static final int[][] STATE_LIST = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public MaterialThemeCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached, so the colors reflect the theme as resolved on first use.
        if (this.materialTintList == null) {
            int[] colors = new int[4];
            int activeColor = ThemeColors.resolveColor(2130968833, this);
            int inactiveColor = ThemeColors.resolveColor(2130968852, this);
            int surfaceColor = ThemeColors.resolveColor(2130968875, this);
            // Each entry passes the surface color, a factor and a second color to
            // ThemeColors.layer. The factor is 1.0 with the active color for enabled checked, 0.54
            // with the inactive color for enabled unchecked, and 0.38 with it for both disabled
            // states.
            colors[0] = ThemeColors.layer(surfaceColor, 1.0f, activeColor);
            colors[1] = ThemeColors.layer(surfaceColor, 0.54f, inactiveColor);
            colors[2] = ThemeColors.layer(surfaceColor, 0.38f, inactiveColor);
            colors[3] = ThemeColors.layer(surfaceColor, 0.38f, inactiveColor);
            this.materialTintList = new ColorStateList(STATE_LIST, colors);
        }
        return this.materialTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only fills in the tint when none is set, so a tint applied elsewhere is kept.
        if (this.useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears the tint entirely rather than restoring any earlier one.
            setButtonTintList(null);
        }
    }
}
