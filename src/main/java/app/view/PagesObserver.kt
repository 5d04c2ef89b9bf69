/*
 * Function object that receives a list screen's error flag. Only kind 2 acts; any other kind
 * returns Unit with no effect.
 */
package app.view

import app.webtoon.home.WebtoonListFragment

/**
 * Observes a list screen's network-error flag; kind 2 is WebtoonListFragment, which shows its empty
 * text instead of the list on true (false changes nothing).
 */
class PagesObserver(val target: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // A null or non-Boolean value makes the cast throw.
            2 -> if (value as Boolean) (target as WebtoonListFragment).setListVisible(true)
        }
        return Unit
    }
}
