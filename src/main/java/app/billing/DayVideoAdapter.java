package app.billing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.preference.provider.PreferenceProvider;
import com.pellelor.videographer.Main4Activity;
import com.pellelor.videographer.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions;

/**
 * Lists one day's recordings: an optional question-of-the-day entry at position 0, then that day's
 * files from the "service" folder. It also tracks a selection of files for deletion.
 */
public final class DayVideoAdapter extends RecyclerView.Adapter implements ActionMode.Callback {
   public boolean inSelection;
   public ArrayList<VideoEntry> userList;
   public final AppCompatActivity activity;
   public final ArrayList<File> selectedFiles;
   public final ArrayList<Integer> selectedPositions;
   public String dateMillis;

   @Override
   public void onDestroyActionMode(ActionMode mode) {
      this.inSelection = false;
      File file = this.activity.getExternalMediaDirs()[0];
      file = file.getAbsoluteFile();
      File[] files = file.listFiles();
      ArraysKt.sort(files);
      this.userList.clear();
      this.userList.addAll(this.loadVideos());
      this.selectedFiles.clear();
      this.selectedPositions.clear();
      this.notifyDataSetChanged();
      if (this.userList == null || this.userList.isEmpty()) {
         Intent intent = new Intent(this.activity, Main4Activity.class);
         this.activity.startActivity(intent);
      }

   }

   @Override
   public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      return true;
   }

   @Override
   public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      // Deleting a file also drops its path from the "saveLike1" and "saveUnite1" sets. Otherwise
      // the liked and united marks would keep pointing at files that no longer exist.
      if (item != null && item.getItemId() == R.id.action_delete) {
         Toast.makeText(this.activity, "Selected images deleted", 0).show();
         Log.v("delete", this.selectedFiles.toString());
         int x = 0;
         SharedPreferences sharedPreferences = null;
         if (this.activity != null) {
            sharedPreferences = this.activity.getSharedPreferences("saveLike", 0);
         }

         ArrayList loadLikeHashSet = new ArrayList<>();
         Set<String> itemsListLike = null;
         if (sharedPreferences != null) {
            itemsListLike = sharedPreferences.getStringSet("saveLike1", EmptySet.INSTANCE);
         }

         Intrinsics.checkNotNull(itemsListLike);
         if (itemsListLike.isEmpty()) {
            Toast.makeText(this.activity, "Список пуст", 1).show();
         } else {
            loadLikeHashSet.addAll(itemsListLike);
         }

         SharedPreferences unitePreferences = null;
         if (this.activity != null) {
            unitePreferences = this.activity.getSharedPreferences("saveUnite", 0);
         }

         ArrayList loadUniteList = new ArrayList<>();
         Set<String> itemsListUnite = null;
         if (unitePreferences != null) {
            itemsListUnite = unitePreferences.getStringSet("saveUnite1", EmptySet.INSTANCE);
         }

         Intrinsics.checkNotNull(itemsListUnite);
         if (itemsListUnite.isEmpty()) {
            Toast.makeText(this.activity, "Список пуст", 1).show();
         } else {
            loadUniteList.addAll(itemsListUnite);
         }

         for (File fileShare : this.selectedFiles) {
            // x counts iterations, so get(x) is the same file as fileShare.
            String ordinaryPath = this.selectedFiles.get(x).toString();
            (new File(ordinaryPath)).delete();
            if (loadLikeHashSet.contains(ordinaryPath)) {
               loadLikeHashSet.remove(ordinaryPath);
            }

            if (loadUniteList.contains(ordinaryPath)) {
               loadUniteList.remove(ordinaryPath);
            }

            ++x;
         }

         // A new set is built from the edited list and stored. The instance returned by
         // getStringSet must not be modified.
         Set likeNew = CollectionsKt.toSet(loadLikeHashSet);
         if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putStringSet("saveLike1", likeNew);
            editor.apply();
         }

         Set uniteNew = CollectionsKt.toSet(loadUniteList);
         if (unitePreferences != null) {
            SharedPreferences.Editor editor = unitePreferences.edit();
            editor.putStringSet("saveUnite1", uniteNew);
            editor.apply();
         }

         if (mode != null) {
            mode.finish();
         }

         this.notifyDataSetChanged();
      }

      return true;
   }

   @Override
   @SuppressLint({"ResourceType"})
   public boolean onCreateActionMode(ActionMode mode, Menu menu) {
      Intrinsics.checkNotNull(mode);
      MenuInflater inflater = mode.getMenuInflater();
      inflater.inflate(R.menu.menu, menu);
      return true;
   }

   @Override
   public int getItemCount() {
      return this.userList.size();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p0, int p1) {
      View v = LayoutInflater.from(p0.getContext()).inflate(R.layout.adapter_card2, p0, false);
      return new DayVideoAdapter.VideoViewHolder(v);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int p1) {
      DayVideoAdapter.VideoViewHolder p0 = (DayVideoAdapter.VideoViewHolder) holder;
      FrameLayout one = p0.card;
      Context context = PreferenceProvider.context;
      Resources resources = null;
      if (context != null) {
         resources = context.getResources();
      }

      if (resources != null) {
         resources.getDisplayMetrics();
      }

      int finalValue = this.getColumnWidth();
      Log.v("finalValue", String.valueOf(this.getColumnWidth()));
      one.getLayoutParams().height = finalValue;
      File file = this.userList.get(p1).file;
      // The like and unite button tints for this position are set by separately launched tasks,
      // not inline.
      BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, job) -> new BindLikeCoroutine(this, p1, p0).invoke(job));
      BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, job) -> new BindUnitCoroutine(this, p1, p0).invoke(job));
      // A thumbnail is loaded only when the path ends in "mp4" and the file is not empty. The
      // title is white (-1) for these and red (-65536) otherwise.
      if (Intrinsics.areEqual(StringsKt.takeLast(this.userList.get(p1).file.getAbsolutePath(), 3), "mp4") && this.userList.get(p1).file.length() != 0L) {
         RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(this.activity).load(this.userList.get(p1).file.getAbsolutePath())
                 .diskCacheStrategy(DiskCacheStrategy.ALL)).centerCrop();
         request.listener(new ImageLoadListener(p0));
         ((RequestBuilder) ((RequestBuilder) request.placeholder(null)).frame(2000000L)).into(p0.thumbnail);
         p0.title.setTextColor(-1);
      } else {
         p0.title.setTextColor(-65536);
      }

      SimpleDateFormat _df = new SimpleDateFormat("HH:mm:ss");
      String entryName = this.userList.get(p1).name;
      // The entry name must be epoch millis followed by a four-character extension. For example,
      // "1700000000000.mp4" gives "1700000000000". Any other shape makes parseLong throw
      // NumberFormatException.
      String millis = entryName.substring(0, entryName.length() - 4);
      Log.v("111115", millis);
      String time = _df.format(Long.valueOf(Long.parseLong(millis)));
      if (p0.title != null) {
         p0.title.setText(time.toString());
      }

      // Only the first card shows the days label. It is shown when the file sits in "Questions" or
      // has no parent, as with the File("null") placeholder.
      if (p1 == 0) {
         String parentPath = this.userList.get(p1).file.getParent();
         if (parentPath == null || parentPath.length() == 0
                 || Intrinsics.areEqual(new File(this.userList.get(p1).file.getParent()).getName(), "Questions")) {
            p0.daysLabel.setVisibility(0);
         } else {
            p0.daysLabel.setVisibility(4);
         }

         SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
         // The question-of-the-day hint is shown only on the first start
         if (preferences.getBoolean("firstStart8", true)) {
            p0.questionIcon.setVisibility(0);
            PromptOptions<?> prompt = new MaterialTapTargetPrompt.Builder(this.activity);
            prompt.setTarget(p0.questionIcon);
            prompt.setClipToView(p0.card.getChildAt(0));
            prompt.setSecondaryText("Ответь на вопрос дня, узнай себя с другой стороны.");
            prompt.setCaptureTouchEventOnFocal(true);
            prompt.setPromptStateChangeListener(new HideThumbnailPrompt(p0));
            prompt.show();
            // Clearing the flag at once keeps the hint from showing again on later binds.
            preferences.edit().putBoolean("firstStart8", false).apply();
         }
      }

      // The unanswered-question placeholder is recognised by its file being File("null"), as
      // created in loadVideos.
      if (p1 == 0 && Intrinsics.areEqual(this.userList.get(p1).file, new File("null"))) {
         p0.thumbnail.setImageResource(R.drawable.ic_question_image);
         p0.thumbnail.setBackgroundColor(Color.parseColor("#DADADA"));
         p0.thumbnail.setScaleX(0.5F);
         p0.thumbnail.setScaleY(0.5F);
         p0.frame.setBackgroundColor(Color.parseColor("#DADADA"));
         p0.title.setVisibility(4);
         p0.questionText.setVisibility(0);
         p0.questionText.setText("Для тебя есть новый \n Вопрос дня");
         p0.questionText.setPadding(0, 0, 0, 20);
         p0.daysLabel.setVisibility(4);
         p0.title.setVisibility(4);
         p0.likeButton.setVisibility(4);
         p0.uniteButton.setVisibility(4);
      } else {
         // A holder recycled from the placeholder shows an ordinary card again.
         p0.thumbnail.setBackground(null);
         p0.thumbnail.setScaleX(1.0F);
         p0.thumbnail.setScaleY(1.0F);
         p0.frame.setBackgroundColor(Color.parseColor("#37474F"));
         p0.title.setVisibility(0);
         p0.questionText.setVisibility(4);
         p0.likeButton.setVisibility(0);
         p0.uniteButton.setVisibility(0);
      }

      p0.itemView.setOnClickListener(new VideoItemClickListener(this, p0, file, p1));
      p0.itemView.setOnLongClickListener(new VideoItemLongClickListener(this, p0, file, p1));
      // Holders are recycled, so alpha is set on every bind. The values must match those used in
      // toggleSelection.
      boolean selected = this.selectedFiles.contains(file);
      p0.itemView.setAlpha(selected ? 0.3F : 1.0F);
   }

   /**
    * Builds the entry list for the day in dateMillis. Entry 0 is the first answer recorded that
    * day in "Questions"; if today has none, it is a File("null") placeholder. Past days without an
    * answer get no entry 0.
    */
   public final ArrayList<VideoEntry> loadVideos() {
      File parent = new File(this.activity.getFilesDir(), "service");
      ArrayList<VideoEntry> list = new ArrayList<>();
      ArrayList<String> listQuestion = new ArrayList<>();
      File[] files = (new File(this.activity.getFilesDir(), "Questions")).listFiles();
      if (files != null && files.length != 0) {
         for (File file : files) {
            Log.v("listQuestion", file.getName());
         }
      }

      SimpleDateFormat formatterDay = new SimpleDateFormat("dd");
      SimpleDateFormat formatterMonth = new SimpleDateFormat("MM");
      SimpleDateFormat formatterYear = new SimpleDateFormat("yyyy");
      // dateMillis must parse as a long, or NumberFormatException is thrown. Days are compared by
      // separate day, month and year fields in the default time zone.
      String days = formatterDay.format(Long.valueOf(Long.parseLong(this.dateMillis)));
      String month = formatterMonth.format(Long.valueOf(Long.parseLong(this.dateMillis)));
      String year = formatterYear.format(Long.valueOf(Long.parseLong(this.dateMillis)));
      File[] serviceFiles = parent.listFiles();
      ArraysKt.sort(serviceFiles);
      // Up to two answers recorded for the selected day
      if (files != null && files.length != 0) {
         for (File file : files) {
            String prefix = file.getName().substring(0, 7);
            if (!prefix.equals("Project")) {
               String takeDay1 = file.getName().substring(0, file.getName().length() - 4);
               int fileDay = Integer.parseInt(formatterDay.format(Long.valueOf(Long.parseLong(takeDay1))));
               int fileMonth = Integer.parseInt(formatterMonth.format(Long.valueOf(Long.parseLong(takeDay1))));
               int fileYear = Integer.parseInt(formatterYear.format(Long.valueOf(Long.parseLong(takeDay1))));
               Log.v("video111", file.getName());
               if (listQuestion.size() < 2 && fileDay == Long.parseLong(days)
                       && fileMonth == Long.parseLong(month) && fileYear == Long.parseLong(year)) {
                  listQuestion.add(file.getPath());
                  Log.v("video", file.getName().toString());
               }
            }
         }
      }

      long currentTimeMillis = System.currentTimeMillis();
      String daysNow = formatterDay.format(Long.valueOf(currentTimeMillis));
      String monthNow = formatterMonth.format(Long.valueOf(currentTimeMillis));
      String yearNow = formatterYear.format(Long.valueOf(currentTimeMillis));
      // Only today gets the placeholder, because an unanswered question can still be answered only
      // on the same day.
      if (Long.parseLong(daysNow) == Long.parseLong(days) && Long.parseLong(monthNow) == Long.parseLong(month)
              && Long.parseLong(yearNow) == Long.parseLong(year)) {
         // Today: the recorded answer, or a placeholder for the unanswered question
         if (listQuestion.size() != 0) {
            String name = (new File(listQuestion.get(0))).getName();
            list.add(new VideoEntry(name, new File(listQuestion.get(0)), 0));
         } else {
            list.add(new VideoEntry(String.valueOf(this.dateMillis), new File("null"), 0));
         }
      } else {
         if (listQuestion.size() != 0) {
            String name = (new File(listQuestion.get(0))).getName();
            list.add(new VideoEntry(name, new File(listQuestion.get(0)), 0));
         }

         Log.v("questionVideo", "это предыдущий день");
      }

      // Numbering starts at 1, since 0 belongs to the question entry even when that entry is
      // absent.
      int index = 1;
      for (File file : serviceFiles) {
         String prefix = file.getName().substring(0, 7);
         if (!prefix.equals("Project")) {
            String takeDay1 = file.getName().substring(0, file.getName().length() - 4);
            int fileDay = Integer.parseInt(formatterDay.format(Long.valueOf(Long.parseLong(takeDay1))));
            int fileMonth = Integer.parseInt(formatterMonth.format(Long.valueOf(Long.parseLong(takeDay1))));
            int fileYear = Integer.parseInt(formatterYear.format(Long.valueOf(Long.parseLong(takeDay1))));
            Log.v("video111", file.getName());
            if (fileDay == Long.parseLong(days) && fileMonth == Long.parseLong(month) && fileYear == Long.parseLong(year)) {
               list.add(new VideoEntry(file.getName(), file, index));
               index++;
               Log.v("video", file.getName().toString());
            }
         }
      }

      return list;
   }

   /**
    * Card size for a two-column grid with 60 px taken out for spacing. For example, a 1080 px wide
    * screen gives (1080 - 60) / 2 = 510. Throws if no display metrics are available.
    */
   public final int getColumnWidth() {
      Context context = PreferenceProvider.context;
      Integer widgthScreen = null;
      Resources resources = null;
      if (context != null) {
         resources = context.getResources();
      }

      DisplayMetrics displayMetrics = null;
      if (resources != null) {
         displayMetrics = resources.getDisplayMetrics();
      }

      if (displayMetrics != null) {
         widgthScreen = displayMetrics.widthPixels;
      }

      Log.v("widgthScreen", String.valueOf(widgthScreen));
      Intrinsics.checkNotNull(widgthScreen);
      return (widgthScreen.intValue() - 60) / 2;
   }

   /**
    * extras2 is the selected day as an epoch-millis string; loadVideos parses it.
    */
   public DayVideoAdapter(ArrayList<VideoEntry> users, AppCompatActivity activity, String extras2) {
      super();
      this.userList = users;
      this.activity = activity;
      this.dateMillis = extras2;
      this.selectedFiles = new ArrayList<>();
      this.selectedPositions = new ArrayList<>();
   }

   /**
    * Keeps selectedFiles and selectedPositions in step. The position is boxed so that remove
    * deletes that value rather than the element at that index.
    */
   public static final void toggleSelection(DayVideoAdapter adapter, VideoViewHolder holder, File file, int position) {
      if (adapter.selectedFiles.contains(file)) {
         adapter.selectedFiles.remove(file);
         adapter.selectedPositions.remove(Integer.valueOf(position));
         holder.itemView.setAlpha(1.0F);
      } else {
         adapter.selectedFiles.add(file);
         adapter.selectedPositions.add(Integer.valueOf(position));
         holder.itemView.setAlpha(0.3F);
      }

   }

   /**
    * Looks up the card's views once per holder for reuse on every bind.
    */
   public static final class VideoViewHolder extends RecyclerView.ViewHolder {
      public final ImageView thumbnail;
      public final ImageButton uniteButton;
      public final ImageButton likeButton;
      public final TextView title;
      public final CardView card;
      public final TextView daysLabel;
      public final FrameLayout frame;
      public final ImageView questionIcon;
      public final TextView questionText;

      public VideoViewHolder(View itemView) {
         super(itemView);
         title = (TextView) itemView.findViewById(R.id.textView);
         thumbnail = (ImageView) itemView.findViewById(R.id.imageView);
         uniteButton = (ImageButton) itemView.findViewById(R.id.imageButton8);
         likeButton = (ImageButton) itemView.findViewById(R.id.imageButton9);
         card = (CardView) itemView.findViewById(R.id.cardView);
         daysLabel = (TextView) itemView.findViewById(R.id.daysVideo);
         frame = (FrameLayout) itemView.findViewById(R.id.frameLayout);
         questionIcon = (ImageView) itemView.findViewById(R.id.textView20);
         questionText = (TextView) itemView.findViewById(R.id.textView211);
      }
   }
}
