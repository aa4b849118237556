/*
 * Builds spannable text and highlights case-insensitive matches of a query inside a string. Truss
 * appends to one SpannableStringBuilder and keeps a stack of open spans, so pushes and pops must
 * nest like brackets. setSpans and setWordsSpans walk the source string, append unmatched
 * stretches plainly and wrap each match in spans from the callback.
 */
package ng.jiji.app.ui.util

import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * Builds styled text: a span pushed with pushSpan covers everything appended until the matching
 * popSpan; build closes any spans still open.
 */
class Truss {
    private val builder = SpannableStringBuilder()
    /**
     * Each entry pairs the builder length at push time with the span; popSpan takes the newest
     * first.
     */
    private val stack = ArrayDeque<Pair<Int, Any>>()

    fun append(text: CharSequence?): Truss {
        builder.append(text ?: "")
        return this
    }

    fun append(c: Char): Truss {
        builder.append(c)
        return this
    }

    fun append(number: Int): Truss = append(number.toString())

    fun append(number: Long): Truss = append(number.toString())

    fun appendSpace(): Truss = append(' ')

    fun appendBullet(): Truss = append('\u2022')

    fun appendNewLine(): Truss = append('\n')

    fun pushSpan(span: Any): Truss {
        stack.addLast(builder.length to span)
        return this
    }

    fun popSpan(): Truss {
        // Throws NoSuchElementException if popSpan is called more often than pushSpan.
        val (start, span) = stack.removeLast()
        // The span grows when text is inserted at its start but not at its end.
        builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return this
    }

    fun build(): CharSequence {
        // Returns the builder itself, so later appends through this Truss also change the returned
        // text.
        while (stack.isNotEmpty()) popSpan()
        return builder
    }
}

/**
 * Returns the receiver unchanged for a null or blank query. onCreateSpans runs once per match
 * because setting an already attached span object again moves it instead of adding a copy.
 */
fun String.setSpans(text: String?, onCreateSpans: () -> List<Any>): CharSequence {
    if (text.isNullOrBlank()) return this
    val builder = Truss()
    var fromIndex = 0
    var start = indexOf(text, startIndex = fromIndex, ignoreCase = true)
    while (start >= 0) {
        if (start > fromIndex) builder.append(substring(fromIndex, start))
        val spans = onCreateSpans()
        spans.forEach { builder.pushSpan(it) }
        builder.append(substring(start, start + text.length))
        // Pops as many spans as were pushed, so every span covers exactly the match.
        for (some in spans) builder.popSpan()
        // Searching resumes after the match, so matches never overlap: "aaa" with "aa" matches
        // only at 0.
        fromIndex = start + text.length
        start = indexOf(text, startIndex = fromIndex, ignoreCase = true)
    }
    if (fromIndex < length) builder.append(substring(fromIndex, length))
    return builder.build()
}

/**
 * Queries shorter than 3 characters are returned unchanged, and so are strings containing none of
 * the candidates.
 */
fun String.setWordsSpans(text: String?, onCreateSpans: () -> List<Any>): CharSequence {
    if (text.isNullOrBlank()) return this
    if (text.length < 3) return this

    // Candidates are the whole query, then its words of 3 or more characters, longest first.
    // minByOrNull keeps the first of equal positions, so for query "red car" in "red cars" the
    // full "red car" at 0 wins over "red" at 0.
    val words = listOf(text) + text.split("\\s+".toRegex()).filter { it.length >= 3 }
        .sortedByDescending { it.length }

    var minwd = words.map { it to indexOf(it, startIndex = 0, ignoreCase = true) }
        .filter { it.second >= 0 }
        .minByOrNull { it.second } ?: return this

    val builder = Truss()

    var fromIndex = 0
    var start = minwd.second
    var word = minwd.first
    while (start >= 0) {
        if (start > fromIndex) builder.append(substring(fromIndex, start))
        val spans = onCreateSpans()
        spans.forEach { builder.pushSpan(it) }
        builder.append(substring(start, start + word.length))
        for (some in spans) builder.popSpan()
        fromIndex = start + word.length
        // The next match is the earliest candidate at or after the end of the previous one; break
        // ends the loop when none is left.
        minwd = words.map { it to indexOf(it, startIndex = fromIndex, ignoreCase = true) }
            .filter { it.second >= 0 }
            .minByOrNull { it.second } ?: break
        start = minwd.second
        word = minwd.first
    }

    if (fromIndex < length) builder.append(substring(fromIndex, length))
    return builder.build()
}
