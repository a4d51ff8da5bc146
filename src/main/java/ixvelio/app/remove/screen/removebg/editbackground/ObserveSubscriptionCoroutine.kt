/*
 * Fills the background picker in two stages. A local color category and an upload category are
 * shown at once with the transparent color selected. Remote backgrounds are then fetched and
 * appended, one category per group. A failed or empty response leaves just the two local
 * categories, and the state reached after both updates is pushed to history.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import kotlinx.coroutines.flow.update
import app.network.NetworkRequests
import ixvelio.app.remove.R
import ixvelio.app.remove.data.BackgroundResponse
import ixvelio.app.remove.data.PhotoBackground
import ixvelio.app.remove.network.model.CustomResult

internal suspend fun BackgroundEditViewModel.observeSubscriptionCoroutine() {
    val colorCategory = ColorPalette(
        context.getString(R.string.edit_background_category_color),
        listOf(
            "#00000000",
            "#000000",
            "#FFFFFF",
            "#967BB6",
            "#9B4F96",
            "#DA70D6",
            "#FFC0CB",
            "#FFDAB9",
            "#FF7F50",
            "#FFA07A",
            "#FFD700",
            "#FFFF00",
            "#7FFF00",
            "#00FF00",
            "#008000",
            "#008080",
            "#0000FF",
            "#4B0082",
            "#DDA0DD",
            "#FF0000",
            "#5E17EB"
        )
    )

    val photoCategory = PhotoItem(
        context.getString(R.string.edit_background_category_upload),
        emptyList(),
        true
    )

    val categories: List<BackgroundItem> = listOf(colorCategory, photoCategory)

    state.update { current ->
        current.copy(
            backgrounds = categories,
            selected = Pair(colorCategory, "#00000000")
        )
    }

    val response = NetworkRequests.execute { awaitResultCoroutine(this) }
    // Duplicate urls keep their first entry, and groupBy keeps categories in first-seen order.
    val successData: Map<String?, List<PhotoBackground>> = when (response) {
        is CustomResult.Success -> {
            (response.data as BackgroundResponse?)?.backgrounds
                ?.distinctBy { it.url }
                ?.groupBy { it.category }
                ?: emptyMap()
        }
        else -> emptyMap()
    }
    // A null category becomes an empty title.
    val categoryMap: List<BackgroundItem> = successData.map { (category, backgrounds) ->
        PhotoItem(category ?: "", backgrounds, false)
    }

    // Append the downloaded categories to whatever the state currently holds
    val newCategories = buildList<BackgroundItem> {
        // Reads the state again rather than reusing categories, so backgrounds set while the
        // request ran are kept.
        addAll(state.value.backgrounds ?: emptyList())
        addAll(categoryMap)
    }
    state.update { current ->
        current.copy(backgrounds = newCategories)
    }
    pushHistory()
}
