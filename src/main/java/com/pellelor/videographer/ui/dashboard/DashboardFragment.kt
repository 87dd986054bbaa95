/*
 * Shows the project folders kept under the app's private "Project" directory as a one-column list
 * and lets the user start a new project. onCreateView builds the list from loadProjects. It wires
 * the activity's add-project button to either open ProjectCamera or show a Premium dialog, and it
 * shows a one-time hint. loadProjects deletes empty folders and stores its result in
 * loadedProjects, which onResume later compares with the directory. onResume reloads the adapter
 * when the folder count changed and recreates the view when a folder has no files, so onCreateView
 * must have run before onResume.
 */
package com.pellelor.videographer.ui.dashboard

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.AppUtils
import app.billing.GridSpacingDecoration
import app.billing.PermissionHelper
import app.billing.ResourceIds
import app.projects.ProjectAdapter
import app.projects.ModifiedTimeComparator
import app.projects.ProjectFolder
import app.projects.ProjectPromptListener
import com.pellelor.videographer.ProjectCamera
import com.pellelor.videographer.R
import com.preference.PowerPreference
import java.io.File
import java.util.Comparator
import unnamed.DonationPromptListener
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.RectanglePromptBackground
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal

class DashboardFragment : Fragment() {


    /**
     * Assigned only inside loadProjects. onResume reads its size, so it must already be set by
     * onCreateView.
     */
    lateinit var loadedProjects: ArrayList<ProjectFolder>
    /**
     * Shared with onResume, which swaps in a freshly loaded list and notifies the adapter.
     */
    lateinit var projectAdapter: ProjectAdapter

    @SuppressLint("WrongConstant")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_dashboard, container, false)
        val recycler = root.findViewById<RecyclerView>(R.id.listView5)
        recycler.setHasFixedSize(true)
        recycler.setItemViewCacheSize(20)
        // A GridLayoutManager with a span count of 1 lays the items out in a single column.
        recycler.layoutManager = GridLayoutManager(context, 1)
        recycler.addItemDecoration(GridSpacingDecoration(1, 20 , true,0))
        // Deletes empty project folders and sets loadedProjects before the adapter receives the
        // list.
        val projects = loadProjects()
        projectAdapter = ProjectAdapter(projects, requireActivity(), recycler)
        recycler.adapter = projectAdapter



        PowerPreference.init(requireContext())
        // Read once per view creation, so the click handler keeps this value until the view is
        // created again.
        val subStatus = PowerPreference.getDefaultFile().getString("subStatus")
        // Looked up in the activity's layout rather than in root.
        val addProjectButton: Button = requireActivity().findViewById(ResourceIds.button_add_project)
        addProjectButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val fragment = this@DashboardFragment
                // getProjects reloads from disk on every click, so the check counts the folders
                // present now. With subStatus "false", one existing folder shows the dialog, while
                // zero folders open ProjectCamera.
                if(subStatus =="false" && getProjects(fragment).size > 0){
                    PermissionHelper(requireContext())
                    val dialogContext = AppUtils.getAppContext()
                    val builder = AlertDialog.Builder(dialogContext)
                    builder.setTitle("Доступ закрыт")
                    builder.setMessage("Что-бы создавать больше одного проекта, требуется Premium статус.")
                    builder.setPositiveButton("Получить Premium", DonationPromptListener.DONATE)
                    builder.setNegativeButton("Отмена", DonationPromptListener.DISMISS)
                    val dialog = builder.create()
                    dialog.show()}else{
                    // Uses the clicked view's context. If v is null, the safe calls skip
                    // startActivity.
                    val camera = Intent(v?.context, ProjectCamera::class.java)
                    v?.getContext()?.startActivity(camera)}
            }
        })


        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        var isFirstStart: Boolean
        // Defaults to true, so the hint appears when the key has never been written.
        isFirstStart = prefs.getBoolean("firstStart2", true)
        if (isFirstStart) {
            // Hint shown once, pointing at the "add project" button
            val prompt = MaterialTapTargetPrompt.Builder(requireActivity())
            prompt.setTarget(R.id.button_add_project)
            prompt.setPrimaryText("Проекты")
            prompt.setSecondaryText("Фиксируй свои достижения каждый день.\n Посмотри как со временем изменяешься \n" +
                    " ты и твое окружение.")
            prompt.setPromptBackground(RectanglePromptBackground())
            prompt.setPromptFocal(RectanglePromptFocal())
            prompt.setCaptureTouchEventOnFocal(true)
            prompt.setPromptStateChangeListener(ProjectPromptListener.instance)
            prompt.show()

            val editor = prefs.edit()
            // Written right after show, so the hint is not shown again even if the user never taps
            // it.
            editor.putBoolean("firstStart2", false).apply()
        }

        return root
    }


    override fun onPause() {
        super.onPause()
    }


    override fun onResume() {
        super.onResume()
        val projectRoot = File(requireActivity().getFilesDir(),"Project")
        if (!projectRoot.exists()) {
            projectRoot.mkdir()
        }

        val folders = projectRoot.listFiles()

        Log.v("resume", "${loadedProjects.size.toString()} ${folders.size}")

        // Only the counts are compared. For example, 3 loaded and 4 on disk after a new project
        // triggers a reload, but a change that keeps the count does not.
        if (loadedProjects.size != folders.size){
            projectAdapter.projects = loadProjects()
            projectAdapter.notifyDataSetChanged()
        }
        for (folder in folders) {
            val projectDir = File(requireActivity().filesDir, "Project/"+folder.name)

            if (!projectDir.exists()) {
                requireActivity().getDir("Project", Context.MODE_PRIVATE);
            }
            val projectFiles = projectDir.listFiles()
            // A folder with no files, or one that cannot be listed, recreates the view. The new
            // view's onCreateView then calls loadProjects, which deletes such folders. A separate
            // transaction is committed for each empty folder found.
            if (projectFiles == null || projectFiles.isEmpty()) {
                // Re-create this fragment's view by detaching and attaching it again
                val  manager = requireFragmentManager()
                val ft = manager.beginTransaction()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ft.setReorderingAllowed(false)
                }

                ft.detach(this)
                ft.attach(this)

                ft.commit();
            }
        }
    }

    /**
     * Cleans up the directory first and then builds the list from what remains.
     */
    fun loadProjects(): ArrayList<ProjectFolder> {

        val projectRoot = File(requireActivity().getFilesDir(),"Project")
        if (!projectRoot.exists()) {
            projectRoot.mkdir()
        }
        val projects = arrayListOf<ProjectFolder>()
        val folders = projectRoot.listFiles()
        // Empty project folders are removed
        for (folder in folders) {
            val projectDir = File(requireActivity().getFilesDir(), "Project/"+folder.name)
            val projectFiles = projectDir.listFiles()

            if (projectFiles.isEmpty()) {
                Log.v("emptyFile","${folder.name} пусто")
                Log.v("emptyFile","${projectDir}")
                // File.delete removes a directory only when it is empty, which the check above
                // ensures.
                projectDir.delete()
            }
        }

        // Listed again after the deletions so that removed folders are not included.
        val keptFolders = File(requireActivity().getFilesDir(),"Project").listFiles()
        // The index passed to ProjectFolder is the position in the directory listing before
        // sorting. After sorting it may differ from the position in the list.
        for (i in keptFolders.indices) {
            Log.d("listFileView2", keptFolders[i].toString())
            projects.add(ProjectFolder(keptFolders[i].name, keptFolders[i].absoluteFile,i))
        }

        // Sorting is needed only when there are two or more projects.
        if (projects.size > 1){
            projects.sortWith(ModifiedTimeComparator())
        }

        // The field and the return value are the same list object.
        loadedProjects = projects
        return projects
    }

    // Newest project first
    class LastModifiedComparator : Comparator<ProjectFolder> {
        /**
         * The arguments are swapped to reverse the order: a directory modified at 200 sorts before
         * one modified at 100.
         */
        override fun compare(p1: ProjectFolder, p2: ProjectFolder): Int {
            return compareValues(p2.dir.lastModified(), p1.dir.lastModified());
        }
    }





    companion object {

        /**
         * This calls loadProjects again, so it deletes empty folders and replaces loadedProjects as a
         * side effect.
         */
        fun getProjects( fragment : DashboardFragment): ArrayList<ProjectFolder> {

            return fragment.loadProjects()
        }

    }
}
