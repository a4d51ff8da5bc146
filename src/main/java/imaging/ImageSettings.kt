package imaging

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import ixvelio.app.remove.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import media.Album
import media.PickedImage

/**
 * The picker's gallery source: the device's images from MediaStore, grouped into albums (buckets)
 * and read newest first, a page at a time.
 */
class ImageSettings(private val context: Context) {

    /**
     * Every album, newest image first: an "all photos" album spanning all buckets, then one per
     * bucket in the order of its newest image. Call off the main thread.
     */
    fun loadAll(): List<Album> {
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        )
        var total = 0
        var newest: Uri? = null
        // Bucket id -> (name, count, cover), kept in the order buckets are first met.
        val buckets = LinkedHashMap<String, Triple<String, Int, Uri>>()
        context.contentResolver.query(IMAGES, projection, null, null, "${MediaStore.Images.Media.DATE_ADDED} DESC")
            ?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)
                val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                while (cursor.moveToNext()) {
                    val uri = ContentUris.withAppendedId(IMAGES, cursor.getLong(idColumn))
                    if (newest == null) newest = uri
                    total++
                    val bucketId = cursor.getString(bucketColumn) ?: continue
                    val current = buckets[bucketId]
                    buckets[bucketId] = if (current == null) {
                        Triple(cursor.getString(nameColumn) ?: "", 1, uri)
                    } else {
                        current.copy(second = current.second + 1)
                    }
                }
            }
        val all = Album(null, context.getString(R.string.image_picker_section_all_photos), total, newest)
        return listOf(all) + buckets.map { (id, value) -> Album(id, value.first, value.second, value.third) }
    }

    /** The images of [album] (all images when its id is null), newest first, paged. */
    fun images(album: Album?, pageSize: Int = PAGE_SIZE): Flow<PagingData<PickedImage>> =
        Pager(PagingConfig(pageSize = pageSize, enablePlaceholders = false)) { GalleryPagingSource(album?.id) }.flow

    /** Pages of one bucket's images (every bucket for a null id), keyed by the offset of the page. */
    private inner class GalleryPagingSource(private val bucketId: String?) : PagingSource<Int, PickedImage>() {

        override fun getRefreshKey(state: PagingState<Int, PickedImage>): Int? =
            state.anchorPosition?.let { (it - state.config.pageSize / 2).coerceAtLeast(0) }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PickedImage> = try {
            val offset = params.key ?: 0
            val images = withContext(Dispatchers.IO) { queryPage(bucketId, offset, params.loadSize) }
            LoadResult.Page(
                data = images,
                prevKey = if (offset == 0) null else (offset - params.loadSize).coerceAtLeast(0),
                nextKey = if (images.size < params.loadSize) null else offset + images.size,
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    private fun queryPage(bucketId: String?, offset: Int, limit: Int): List<PickedImage> {
        val projection = arrayOf(MediaStore.Images.Media._ID)
        val selection = bucketId?.let { "${MediaStore.Images.Media.BUCKET_ID} = ?" }
        val selectionArgs = bucketId?.let { arrayOf(it) }
        val order = "${MediaStore.Images.Media.DATE_ADDED} DESC"
        val cursor: Cursor? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Since API 26 limit and offset go as query arguments; API 30 rejects them in the
            // sort order.
            val args = Bundle().apply {
                putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs)
                putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, order)
                putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
                putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
            }
            context.contentResolver.query(IMAGES, projection, args, null)
        } else {
            context.contentResolver.query(IMAGES, projection, selection, selectionArgs, "$order LIMIT $limit OFFSET $offset")
        }
        val images = ArrayList<PickedImage>()
        cursor?.use {
            val idColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            while (it.moveToNext()) {
                val id = it.getLong(idColumn)
                images += PickedImage(id, ContentUris.withAppendedId(IMAGES, id))
            }
        }
        return images
    }

    private companion object {
        val IMAGES: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        const val PAGE_SIZE = 60
    }
}
