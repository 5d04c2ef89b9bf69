package app.tag

import kotlin.jvm.internal.Ref

/** The home genre-top row's handle on the selected genre index, which its tab callbacks update. */
class TagResultClickHandler(val tag: Ref.IntRef)
