package app.binding

import android.view.View
import com.solsaza.zzamtoon_n.view.main.home.layout.MainCategoryTabGenre

/** The home genre-top row's five tabs and the dividers shown before tabs 2 to 5. */
class GenreTabsBinding(
    val btnGenre1Bg: View,
    val btnGenre2Bg: View,
    val btnGenre3Bg: View,
    val btnGenre4Bg: View,
    val btGenre1: MainCategoryTabGenre,
    val btGenre2: MainCategoryTabGenre,
    val btGenre3: MainCategoryTabGenre,
    val btGenre4: MainCategoryTabGenre,
    val btGenre5: MainCategoryTabGenre,
)
