package app.billing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BindLikeCoroutine(private val dayAdapter: RvAdapter3, private val position: Int, private val holder: RvAdapter3.VideoViewHolder){
    suspend operator fun invoke(){
        val userFileMapValue = dayAdapter.userList[position]
        val dataValue: String = userFileMapValue.dir.absolutePath
        val colorLikeButton = holder.imgBtnLike

        // likeColor runs on Dispatchers.IO. Indexing userList throws if position is out of range.
        withContext(Dispatchers.IO) {
            likeColor(dayAdapter, colorLikeButton, dataValue)
        }

    }
}
