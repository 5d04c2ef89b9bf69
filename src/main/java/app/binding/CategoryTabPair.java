/*
 * Keeps two of the five tabs passed in: the second argument becomes firstTab and the third becomes
 * secondTab, and the other three are not stored.
 */
package app.binding;

import com.solsaza.zzamtoon_n.view.main.home.layout.MainCategoryTab;

public final class CategoryTabPair {
    public final MainCategoryTab firstTab;
    public final MainCategoryTab secondTab;

    public CategoryTabPair(MainCategoryTab mainCategoryTab, MainCategoryTab mainCategoryTab2, MainCategoryTab mainCategoryTab3, MainCategoryTab mainCategoryTab4, MainCategoryTab mainCategoryTab5) {
        this.firstTab = mainCategoryTab2;
        this.secondTab = mainCategoryTab3;
    }
}
