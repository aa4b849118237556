/*
 * Requests the form fields for a category, the current advert and a title.
 */
package ng.jiji.app.ui.post_ad

internal suspend fun PostAdViewModel.formFieldsResponseDeferred(
    categoryId: Int,
    title: String,
) = api.advertFormFields(categoryId, advertId, title)
