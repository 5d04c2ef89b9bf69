// Stands in for the cache type of GaltaVioSdk's cacheEntry field (a renamed library class; no member is used).
package cache

interface Cache {
    class Entry
}
