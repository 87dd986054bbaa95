/*
 * Shows the videos of one project as a two-column grid of square cards and lets the user select
 * and delete them through a contextual action mode. Binding loads each thumbnail through
 * VideoFrameLoader, captions the card with a clock time parsed from the file name, and installs
 * click and long-click listeners that receive the adapter, holder, file and position. Selection
 * lives in selectedItems, which toggleSelection edits and binding reads to dim selected cards to
 * 0.3 alpha. Deleting removes the files, drops their paths from the saved like and unite sets and
 * finishes the mode; onDestroyActionMode then reloads userList from disk, clears the selection and
 * redraws everything.
 */
package app.billing

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.preference.provider.PreferenceProvider
import com.pellelor.videographer.R
import java.io.File
import java.text.SimpleDateFormat

/**
 * userList is shared with the click listeners and rebuilt in place by onDestroyActionMode;
 * nameProject names the folder under filesDir/Project that the delete action checks afterwards.
 */
class ProjectFilesAdapter (val userList: ArrayList<ProjectEntry>,
                           val activity: AppCompatActivity,
                           private val nameProject: String):
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), ActionMode.Callback
{
    // Membership of a File here decides whether its card is dimmed, and these are the files the
    // delete action removes.
    private val selectedItems = ArrayList<File>()
    // Kept in step with selectedItems by toggleSelection and cleared together with it.
    private val selectedPositions = ArrayList<Int>()
    // Reset to false whenever the action mode is destroyed.
    var selectionMode = false



    override fun getItemCount(): Int = userList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val fileHolder = holder as FileViewHolder

        val cardView = fileHolder.cardView
        val displayMetrics = PreferenceProvider.context?.resources?.displayMetrics
        val width = computeItemWidth()
        Log.v("finalValue", computeItemWidth().toString())
        // Setting the height to the computed width makes each card square.
        cardView.layoutParams.height = width
        val file: File = userList[position].dir
        val thumbnailView = fileHolder.imageView
        val titleView = fileHolder.name
        VideoFrameLoader(thumbnailView, titleView).execute(userList[position].dir.absolutePath)

        // File names carry a millisecond timestamp between an 8-char prefix and the extension
        val timeFormat = SimpleDateFormat("HH:mm:ss")
        // Keeps everything between the first 8 characters and the last 4; for a 25-character name
        // that is substring(8, 21), 13 characters. A name shorter than 12 characters makes
        // substring throw, and non-digits in the middle make toLong throw.
        val millis = userList[position].dir.name.substring(8 , userList[position].dir.name.length - 4)
        Log.v("111115", millis)
        // The number is read as epoch milliseconds and formatted in the device's default time
        // zone, so only the time of day is shown.
        val time = timeFormat.format(millis.toLong())
        fileHolder.name?.text = time.toString()

        // The listeners capture the position at bind time along with this adapter.
        holder.itemView.setOnClickListener(ProjectItemClickListener(this, holder, file, position))
        holder.itemView.setOnLongClickListener(ProjectLongClickListener(this, holder, file, position))

        // Views are recycled, so the dimmed state must be restored from selectedItems on every
        // bind; contains compares File paths.
        val isSelected = selectedItems.contains(file)
        holder.itemView.alpha = if (isSelected) 0.3f else 1.0f

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.adapter_card2, parent, false)
        return FileViewHolder(rootView)
    }

    // Width of one item in a two-column grid
    fun computeItemWidth(): Int {
        val displayMetrics = PreferenceProvider.context?.resources?.displayMetrics
        val screenWidth = displayMetrics?.widthPixels
        Log.v("widgthScreen", screenWidth.toString())
        // Two columns with 60 px of total margin: a 1080 px wide screen gives (1080 - 60) / 2 =
        // 510. Throws if PreferenceProvider.context is null.
        val itemWidth =   (screenWidth!!- 60)/2
        return itemWidth
    }
    class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val name = itemView.findViewById<TextView>(R.id.textView)
        val imageView= itemView.findViewById<ImageView>(R.id.imageView)
        val cardView = itemView.findViewById<CardView>(R.id.cardView)
    }


    // Works on the adapter passed in, not implicitly on this. A file already selected is removed
    // and its card restored to full opacity; otherwise it is added and dimmed. remove(position) on
    // an ArrayList<Int> removes that value, not the element at that index.
    fun toggleSelection(adapter: ProjectFilesAdapter, holder: FileViewHolder, file: File, position: Int) {
        if (adapter.selectedItems.contains(file)) {
            adapter.selectedItems.remove(file)
            adapter.selectedPositions.remove(position)
            holder.itemView.alpha = 1f
        } else {
            adapter.selectedItems.add(file)
            adapter.selectedPositions.add(position)
            holder.itemView.alpha = 0.3f
        }

    }
    @SuppressLint("ResourceType")
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        val inflater: MenuInflater = mode!!.menuInflater
        inflater.inflate(R.menu.menu, menu)
        // Returning true lets the action mode start with the inflated menu.
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return true
    }
    override fun onDestroyActionMode(mode: ActionMode?) {
        selectionMode = false
        var filesPath = activity.filesDir.path

        val projects = File(filesPath, "Project").listFiles()
        if (projects != null && projects.size > 0){
            projects.sort()
        }

        userList.clear()
        // The folder reloaded here comes from the intent extra "getNameProject", not from
        // nameProject.
        val projectExtra = activity.intent.getStringExtra("getNameProject")
        var path = activity.filesDir.path
        val projectDir = File(path, "Project/$projectExtra")
        val entries = ArrayList<ProjectEntry>()
        val listFile = projectDir.listFiles()
        // A missing or empty project folder closes the screen with a toast and leaves userList
        // empty.
        if (listFile == null || listFile.isEmpty()){
            activity.onBackPressed()
            Toast.makeText(activity, "Project deleted", Toast.LENGTH_SHORT).show()
        }
        else{
            Log.d("listFileView", listFile[0].toString())
            // Files sort by path name, and each entry's index follows that order.
            listFile.sort()

            for ((index, dir) in listFile.withIndex()) {
                val title = dir.name
                entries.add(ProjectEntry(title, dir, index))
                Log.v("video", dir.name.toString())
            }
        }


        userList.addAll(entries)

        selectedItems.clear()
        selectedPositions.clear()
        // The whole list is replaced, so a full redraw is needed.
        notifyDataSetChanged()
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_delete -> {
                Log.v("delete", selectedItems.toString())
                // The saved like and unite sets hold file paths; they are copied into lists so
                // deleted paths can be taken out before writing back.
                val likePreferences = activity?.getSharedPreferences("saveLike", Context.MODE_PRIVATE)
                val updatedLikesArray: ArrayList<String> = ArrayList()
                val likeSet: MutableSet<String> = likePreferences!!.getStringSet("saveLike1", mutableSetOf())!!
                // An empty set only shows a toast; deletion still goes ahead.
                if (likeSet.isEmpty()) {
                    Toast.makeText(activity, "Список пуст", Toast.LENGTH_LONG).show()
                } else {
                    updatedLikesArray.addAll(likeSet)
                }


                val unitePreferences =
                    activity?.getSharedPreferences("saveUnite", Context.MODE_PRIVATE)
                val updatedUniteArray: ArrayList<String> = ArrayList()
                val uniteSet: MutableSet<String> = unitePreferences!!.getStringSet("saveUnite1", mutableSetOf())!!
                if (uniteSet.isEmpty()) {
                    Toast.makeText(activity, "Список пуст", Toast.LENGTH_LONG).show()
                } else {
                    updatedUniteArray.addAll(uniteSet)
                }
                for ((i, it) in selectedItems.withIndex()) {
                    val file = selectedItems[i]
                    val path = file.toString()
                        file.delete()
                        // Matching uses File.toString, so the stored strings must equal the paths
                        // exactly as these File objects hold them.
                        if (updatedLikesArray.contains(path)){
                            updatedLikesArray.remove(path)
                        }
                        if (updatedUniteArray.contains(path)){
                            updatedUniteArray.remove(path)
                        }
                }

                val newSetLike: MutableSet<String> = updatedLikesArray.toMutableSet()
                // apply writes asynchronously; a fresh set is stored rather than the one returned
                // by getStringSet.
                likePreferences.edit().putStringSet("saveLike1", newSetLike).apply()

                val newSetUnite: MutableSet<String> = updatedUniteArray.toMutableSet()
                unitePreferences.edit().putStringSet("saveUnite1", newSetUnite).apply()



                // Remove each selected video and its folder once it is empty
                for ((i, it) in selectedItems.withIndex()) {
                    val file = selectedItems[i]
                    file.delete()
                    val folder = file.parentFile
                    Log.v("del2", folder.toString())
                    folder.delete()
                }
                val projectsDir = File(activity.filesDir, "Project")
                val project = File(projectsDir, nameProject)
                // listFiles returns null when the project folder no longer exists; then the parent
                // Project folder is deleted too, which again succeeds only if it is empty.
                val childFiles = project.listFiles()
                if (childFiles == null){
                    Log.v("delete321","в папке $nameProject пусто")
                    val projectFile = File("$project")
                    projectFile.parentFile.delete()

                }

                // Finishing the mode triggers onDestroyActionMode, which reloads the list from
                // disk.
                mode?.finish()
            }
        }
        // Returns true for every item, including ones not handled above.
        return true

    }





}
