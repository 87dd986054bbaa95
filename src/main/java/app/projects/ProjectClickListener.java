/*
 * Handles a tap on a project card using the position and subscription status captured when the
 * card was bound. With status "false" at any position after the first, it shows a dialog offering
 * Premium, deleting the project or cancelling. Deletion goes through a PermissionHelper. Otherwise
 * it opens ListDaysProject for the project named at that position.
 */
package app.projects;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pellelor.videographer.ListDaysProject;

import java.io.File;
import java.util.ArrayList;

import app.billing.AppUtils;
import app.billing.DeleteProjectListener;
import app.billing.PermissionHelper;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import unnamed.DonationDialogListener;

/**
 * Открывает проект или, без подписки, показывает диалог с предложением Premium и удаления проекта.
 * @property adapter - адаптер списка проектов
 * @property subStatusRef - статус подписки пользователя
 * @property position - позиция проекта.
 */
public final class ProjectClickListener implements View.OnClickListener {
    public final ProjectAdapter adapter;
    public final Ref.ObjectRef<String> subStatusRef;
    public final int position;


    /**
     * Открывает проект или показывает диалог, если проект недоступен без подписки
     * @param view Нажатая карточка проекта.
     */
    @Override
    public final void onClick(View view) {
        if (Intrinsics.areEqual(this.subStatusRef.element, "false") && this.position > 0) {
            // The stored index is applied to adapter.projects at click time, and a
            // ProjectListRefresher may have replaced and re-sorted that list since the bind.
            var neverURI = this.adapter.projects.get(this.position).dir.toURI();
            File file = new File(neverURI);
            // The helper gets the project's folder, name and the adapter's list view, and is
            // handed to the neutral button's DeleteProjectListener.
            PermissionHelper permHelper = new PermissionHelper( this.adapter.context, file, ((ProjectFolder)this.adapter.projects.get(this.position)).name, this.adapter.recyclerView);
            var builder = new AlertDialog.Builder(AppUtils.getContext());

            DonationDialogListener donate =  DonationDialogListener.DONATE;
            DonationDialogListener cancel =  DonationDialogListener.DISMISS;

            builder.setTitle("Доступ закрыт");
            builder.setMessage("Что-бы создавать больше одного проекта, требуется Premium статус.");

             builder.setPositiveButton("Получить Premium", donate);

             builder.setNeutralButton("Удалить проект", new DeleteProjectListener(permHelper));
             builder.setNegativeButton("Отмена", cancel);

            var  dialog = builder.create();

            Intrinsics.checkNotNullExpressionValue(dialog, "builder.create()");
            dialog.show();



            var  listViews= new ArrayList<String>() ;
            // Logs the first entry of the projects directory, so get(0) needs that listing to be
            // non-empty.
            CollectionsKt.addAll(listViews, AppUtils.getProjectDir().list());


            Log.v("showList", AppUtils.getProjectDir().getPath() +File.separator+ listViews.get(0) );
        } else {
            var it = view;
            Intrinsics.checkNotNullExpressionValue(it, "it");
            Context context = it.getContext();
            var intent = new Intent(context, ListDaysProject.class);
            // ListDaysProject receives the folder name under the "getNameProject" extra.
            intent.putExtra("getNameProject", this.adapter.projects.get(this.position).name);
           view.getContext().startActivity(intent);
        }
    }

    /**
     * subStatusRef is the adapter's Ref from the same bind, so its element holds the status read
     * then.
     */
    public ProjectClickListener(ProjectAdapter adapter, Ref.ObjectRef<String> subStatusRef, int position) {

        this.adapter = adapter;
        this.subStatusRef = subStatusRef;
        this.position = position;
    }
}
