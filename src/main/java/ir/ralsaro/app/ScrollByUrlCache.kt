package ir.ralsaro.app

import java.util.LinkedHashMap

/** Remembers a scroll position per URL in access order. Once there are more than 40 entries, it drops the least recently used one. */
class ScrollByUrlCache : LinkedHashMap<String, Int>(32, 0.75f, /* accessOrder = */ true) {
  /**
   * This runs after each insert. At size 41 the least recently used entry is dropped, which leaves
   * 40.
   */
  override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Int>) = size > 40
}
