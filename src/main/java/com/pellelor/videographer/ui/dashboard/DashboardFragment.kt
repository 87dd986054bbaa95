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


    lateinit var listShare: ArrayList<ProjectFolder>
    lateinit var rvAdapter4: ProjectAdapter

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
        recycler.layoutManager = GridLayoutManager(context, 1)
        recycler.addItemDecoration(GridSpacingDecoration(1, 20 , true,0))
        val listFileView = loadProjects()
        rvAdapter4 = ProjectAdapter(listFileView, requireActivity(), recycler)
        recycler.adapter = rvAdapter4



        // subStatus is read once when the view is created, and the click handler keeps that value
        // for the life of this view.
        PowerPreference.init(requireContext())
        val subStatus = PowerPreference.getDefaultFile().getString("subStatus")
        val button_add_project: Button = requireActivity().findViewById(ResourceIds.button_add_project)
        button_add_project.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val nb = this@DashboardFragment
                // This is a string comparison: only the exact value "false" with at least one
                // project shows the Premium dialog, and any other value opens the camera.
                // getProjects rescans the folder, so it also deletes empty project folders on
                // every click.
                if(subStatus =="false" && getProjects(nb).size > 0){
                    PermissionHelper(requireContext())
                    val act = AppUtils.getAppContext()
                    val builder = AlertDialog.Builder(act)
                    builder.setTitle("Доступ закрыт")
                    builder.setMessage("Что-бы создавать больше одного проекта, требуется Premium статус.")
                    builder.setPositiveButton("Получить Premium", DonationPromptListener.DONATE)
                    builder.setNegativeButton("Отмена", DonationPromptListener.DISMISS)
                    val dialog = builder.create()
                    dialog.show()}else{
                    val camera = Intent(v?.context, ProjectCamera::class.java)
                    v?.getContext()?.startActivity(camera)}
            }
        })


        val sharedPreference = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val sp = sharedPreference
        var isFirstStart: Boolean
        // The hint appears only while "firstStart2" is unset or true, and it is set to false right
        // after the prompt is shown.
        isFirstStart = sp.getBoolean("firstStart2", true)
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

            val editor = sp.edit()
            editor.putBoolean("firstStart2", false).apply()
        }

        return root
    }


    override fun onPause() {
        super.onPause()
    }


    override fun onResume() {
        super.onResume()
        val project = File(requireActivity().getFilesDir(),"Project")
        if (!project.exists()) {
            project.mkdir()
        }

        val listFiles = project.listFiles()

        Log.v("resume", "${listShare.size.toString()} ${listFiles.size}")

        // Only the counts are compared, so a change that keeps the number of project folders does
        // not reload the list.
        if (listShare.size != listFiles.size){
            rvAdapter4.projects = loadProjects()
            rvAdapter4.notifyDataSetChanged()
        }
        for (i in listFiles) {
            val dir3 = File(requireActivity().filesDir, "Project/"+i.name)

            if (!dir3.exists()) {
                requireActivity().getDir("Project", Context.MODE_PRIVATE);
            }
            val camerafile = dir3.listFiles()
            // A project folder with no files makes the fragment detach and attach itself, which
            // rebuilds the view through onCreateView and loadProjects. Each empty folder found
            // commits its own transaction.
            if (camerafile == null || camerafile.isEmpty()) {
                // Re-create this fragment's view by detaching and attaching it again
                val  manager = requireFragmentManager()
                val ft = manager.beginTransaction()
                if (Build.VERSION.SDK_INT >= 26) {
                    ft.setReorderingAllowed(false)
                }

                ft.detach(this)
                ft.attach(this)

                ft.commit();
            }
        }
    }

    fun loadProjects(): ArrayList<ProjectFolder> {

        val filesProject = File(requireActivity().getFilesDir(),"Project")
        if (!filesProject.exists()) {
            filesProject.mkdir()
        }
        val listIdProject = arrayListOf<ProjectFolder>()
        val files = filesProject.listFiles()
        // Empty project folders are removed
        for (i in files) {
            val file = File(requireActivity().getFilesDir(), "Project/"+i.name)
            val camerafile = file.listFiles()

            // Folders with no files are deleted before the list is built, so the second listing
            // below holds only folders that had files at scan time.
            if (camerafile.isEmpty()) {
                Log.v("emptyFile","${i.name} пусто")
                Log.v("emptyFile","${file}")
                file.delete()
            }
        }

        val files2 = File(requireActivity().getFilesDir(),"Project").listFiles()
        // The index passed to ProjectFolder is the position in the directory listing before
        // sorting. After sorting it may differ from the position in the list.
        for (i in files2.indices) {
            Log.d("listFileView2", files2[i].toString())
            listIdProject.add(ProjectFolder(files2[i].name, files2[i].absoluteFile,i))
        }

        if (listIdProject.size > 1){
            listIdProject.sortWith(ModifiedTimeComparator())
        }

        listShare = listIdProject
        return listIdProject
    }

    // Newest project first
    class LastModifiedComparator : Comparator<ProjectFolder> {
        override fun compare(p1: ProjectFolder, p2: ProjectFolder): Int {
            // The arguments are swapped to get descending order, so a folder modified at 2000
            // comes before one modified at 1000.
            return compareValues(p2.dir.lastModified(), p1.dir.lastModified());
        }
    }





    companion object {

        /**
         * This calls loadProjects again, so it deletes empty folders and replaces listShare as a
         * side effect.
         */
        fun getProjects( DF : DashboardFragment): ArrayList<ProjectFolder> {

            return DF.loadProjects()
        }

    }
}
