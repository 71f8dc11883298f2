/*
 * An immutable poster record that pairs an image URL with its description and is compared by
 * value.
 */
package com.galrolor.barghemarkazi.Model

data class Poster(val url: String, val description: String)
