/*
 * Reads this column from the current row onward, stopping after size rows or at the cursor's end.
 */
package ng.jiji.app.ui.util.ext

import android.database.Cursor

fun Cursor.readStrings(size: Int = 24, columnIndex: Int = 0): List<String> {
    val list = mutableListOf<String>()
    do {
        list.add(getString(columnIndex))
    } while (list.size < size && moveToNext())
    return list
}
