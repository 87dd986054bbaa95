/*
 * Shows one selected day's videos as a grid of cards, and lets the user select and delete them
 * through a contextual action mode. loadVideos builds the entry list from files under the app's
 * files directory whose names carry an epoch-millis timestamp. It puts at most one question entry
 * first, then that day's service files. onBindViewHolder fills each card, and toggleSelection
 * keeps selectedFiles, selectedPositions and card alpha in step. Deleting goes through
 * onActionItemClicked, which removes the files and their paths from the like and unite preference
 * sets; finishing the mode then runs onDestroyActionMode, which reloads the list and clears the
 * selection.
 */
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

public final class DayVideoAdapter extends RecyclerView.Adapter implements ActionMode.Callback {
   /**
    * Reset to false when the action mode is destroyed.
    */
   public boolean inSelection;
   /**
    * Entries backing the cards; getItemCount and onBindViewHolder index into it, and
    * onDestroyActionMode refills this same list object in place rather than replacing it.
    */
   public ArrayList<VideoEntry> userList;
   public final AppCompatActivity activity;
   /**
    * Files picked for deletion, kept parallel to selectedPositions by toggleSelection;
    * onBindViewHolder dims a card to alpha 0.3 when its file is here, so a recycled holder shows
    * the right state.
    */
   public final ArrayList<File> selectedFiles;
   public final ArrayList<Integer> selectedPositions;
   /**
    * Parsed with Long.parseLong in loadVideos, so a non-numeric value throws NumberFormatException
    * there; it also becomes the name of today's placeholder entry.
    */
   public String dateMillis;

   /**
    * Runs whenever the mode ends, including through mode.finish() after a delete: reloads the
    * day's entries from disk, drops the whole selection and redraws every card.
    */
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
      // userList now holds only what loadVideos found, so empty means the day has no files and is
      // not today; the app then opens Main4Activity.
      if (this.userList == null || this.userList.isEmpty()) {
         Intent intent = new Intent(this.activity, Main4Activity.class);
         this.activity.startActivity(intent);
      }

   }

   @Override
   public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      // Returning true keeps the menu exactly as onCreateActionMode inflated it.
      return true;
   }

   @Override
   public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      // Only the delete item does anything; any other item, or a null one, is still reported as
      // handled by the final return true.
      if (item != null && item.getItemId() == R.id.action_delete) {
         Toast.makeText(this.activity, "Selected images deleted", Toast.LENGTH_SHORT).show();
         Log.v("delete", this.selectedFiles.toString());
         int index = 0;
         SharedPreferences likePreferences = null;
         if (this.activity != null) {
            likePreferences = this.activity.getSharedPreferences("saveLike", Context.MODE_PRIVATE);
         }

         // The stored like set is copied into this list and edited here, and a new set is written
         // back once all deletions are done.
         ArrayList likedPaths = new ArrayList<>();
         Set<String> likeSet = null;
         if (likePreferences != null) {
            likeSet = likePreferences.getStringSet("saveLike1", EmptySet.INSTANCE);
         }

         // checkNotNull throws if the preferences could not be read; an empty stored set only
         // shows the long toast and leaves likedPaths empty.
         Intrinsics.checkNotNull(likeSet);
         if (likeSet.isEmpty()) {
            Toast.makeText(this.activity, "Список пуст", Toast.LENGTH_LONG).show();
         } else {
            likedPaths.addAll(likeSet);
         }

         SharedPreferences unitePreferences = null;
         if (this.activity != null) {
            unitePreferences = this.activity.getSharedPreferences("saveUnite", Context.MODE_PRIVATE);
         }

         ArrayList unitedPaths = new ArrayList<>();
         Set<String> uniteSet = null;
         if (unitePreferences != null) {
            uniteSet = unitePreferences.getStringSet("saveUnite1", EmptySet.INSTANCE);
         }

         Intrinsics.checkNotNull(uniteSet);
         if (uniteSet.isEmpty()) {
            Toast.makeText(this.activity, "Список пуст", Toast.LENGTH_LONG).show();
         } else {
            unitedPaths.addAll(uniteSet);
         }

         // Each selected file is deleted and its path string removed from both lists; a path
         // absent from a list leaves that list unchanged.
         for (File fileShare : this.selectedFiles) {
            // index counts iterations, so get(index) is the same file as fileShare.
            String path = this.selectedFiles.get(index).toString();
            (new File(path)).delete();
            if (likedPaths.contains(path)) {
               likedPaths.remove(path);
            }

            if (unitedPaths.contains(path)) {
               unitedPaths.remove(path);
            }

            ++index;
         }

         // toSet builds the replacement set, e.g. likes {"/d/a.mp4", "/d/b.mp4"} with "/d/a.mp4"
         // deleted are saved as {"/d/b.mp4"}; apply writes in the background.
         Set likeNew = CollectionsKt.toSet(likedPaths);
         if (likePreferences != null) {
            SharedPreferences.Editor editor = likePreferences.edit();
            editor.putStringSet("saveLike1", likeNew);
            editor.apply();
         }

         Set uniteNew = CollectionsKt.toSet(unitedPaths);
         if (unitePreferences != null) {
            SharedPreferences.Editor editor = unitePreferences.edit();
            editor.putStringSet("saveUnite1", uniteNew);
            editor.apply();
         }

         // finish triggers onDestroyActionMode, which reloads userList and clears the selection
         // before the notify below.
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
      // checkNotNull throws on a null mode; the inflated menu supplies the action_delete item
      // handled in onActionItemClicked.
      Intrinsics.checkNotNull(mode);
      MenuInflater inflater = mode.getMenuInflater();
      inflater.inflate(R.menu.menu, menu);
      return true;
   }

   @Override
   public int getItemCount() {
      // Includes the placeholder entry when loadVideos added one.
      return this.userList.size();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Cards are inflated from adapter_card2 without attaching, so the RecyclerView applies their
      // layout params.
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_card2, parent, false);
      return new DayVideoAdapter.VideoViewHolder(v);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder creates only VideoViewHolder instances.
      DayVideoAdapter.VideoViewHolder videoHolder = (DayVideoAdapter.VideoViewHolder) holder;
      FrameLayout card = videoHolder.card;
      Context context = PreferenceProvider.context;
      Resources resources = null;
      if (context != null) {
         resources = context.getResources();
      }

      if (resources != null) {
         resources.getDisplayMetrics();
      }

      int columnWidth = this.getColumnWidth();
      Log.v("finalValue", String.valueOf(this.getColumnWidth()));
      // Card height is set to the width of one of the two columns from getColumnWidth.
      card.getLayoutParams().height = columnWidth;
      File file = this.userList.get(position).file;
      // Two coroutines start on GlobalScope for every bind, each given this adapter, the position
      // and the holder; they run apart from the rest of this method.
      BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, job) -> new BindLikeCoroutine(this, position, videoHolder).invoke(job));
      BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, job) -> new BindUnitCoroutine(this, position, videoHolder).invoke(job));
      // A thumbnail is loaded only when the path ends in "mp4" and the file is not empty. The
      // title is white for these and red otherwise.
      if (Intrinsics.areEqual(StringsKt.takeLast(this.userList.get(position).file.getAbsolutePath(), 3), "mp4") && this.userList.get(position).file.length() != 0L) {
         // Glide loads the path with all disk caching and center crop, takes the frame at
         // 2,000,000 microseconds (two seconds in) into thumbnail, and reports the result to
         // ImageLoadListener.
         RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(this.activity).load(this.userList.get(position).file.getAbsolutePath())
                 .diskCacheStrategy(DiskCacheStrategy.ALL)).centerCrop();
         request.listener(new ImageLoadListener(videoHolder));
         ((RequestBuilder) ((RequestBuilder) request.placeholder(null)).frame(2000000L)).into(videoHolder.thumbnail);
         videoHolder.title.setTextColor(Color.WHITE);
      } else {
         videoHolder.title.setTextColor(Color.RED);
      }

      SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
      String entryName = this.userList.get(position).name;
      // The name minus its last four characters, such as ".mp4", must be epoch millis; for example
      // "12345.mp4" yields 12345, formatted in the device's default time zone.
      String millis = entryName.substring(0, entryName.length() - 4);
      Log.v("111115", millis);
      String time = timeFormat.format(Long.valueOf(Long.parseLong(millis)));
      if (videoHolder.title != null) {
         videoHolder.title.setText(time.toString());
      }

      // Only the first card decides the label and the hint. For the placeholder's File("null") the
      // parent is null, so the label is shown here, but the placeholder branch below hides it
      // again; that branch must therefore stay after this one.
      if (position == 0) {
         String parentPath = this.userList.get(position).file.getParent();
         if (parentPath == null || parentPath.length() == 0
                 || Intrinsics.areEqual(new File(this.userList.get(position).file.getParent()).getName(), "Questions")) {
            videoHolder.daysLabel.setVisibility(View.VISIBLE);
         } else {
            videoHolder.daysLabel.setVisibility(View.INVISIBLE);
         }

         SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.activity);
         // The question-of-the-day hint is shown only on the first start
         if (preferences.getBoolean("firstStart8", true)) {
            videoHolder.questionIcon.setVisibility(View.VISIBLE);
            PromptOptions<?> prompt = new MaterialTapTargetPrompt.Builder(this.activity);
            prompt.setTarget(videoHolder.questionIcon);
            prompt.setClipToView(videoHolder.card.getChildAt(0));
            prompt.setSecondaryText("Ответь на вопрос дня, узнай себя с другой стороны.");
            prompt.setCaptureTouchEventOnFocal(true);
            prompt.setPromptStateChangeListener(new HideThumbnailPrompt(videoHolder));
            prompt.show();
            // The flag is cleared right after show, so the prompt appears only once while the
            // default preferences keep it.
            preferences.edit().putBoolean("firstStart8", false).apply();
         }
      }

      // File equality compares paths, so this matches the File("null") entry that loadVideos adds
      // for today's unanswered question.
      if (position == 0 && Intrinsics.areEqual(this.userList.get(position).file, new File("null"))) {
         videoHolder.thumbnail.setImageResource(R.drawable.ic_question_image);
         videoHolder.thumbnail.setBackgroundColor(Color.parseColor("#DADADA"));
         videoHolder.thumbnail.setScaleX(0.5F);
         videoHolder.thumbnail.setScaleY(0.5F);
         videoHolder.frame.setBackgroundColor(Color.parseColor("#DADADA"));
         videoHolder.title.setVisibility(View.INVISIBLE);
         videoHolder.questionText.setVisibility(View.VISIBLE);
         videoHolder.questionText.setText("Для тебя есть новый \n Вопрос дня");
         videoHolder.questionText.setPadding(0, 0, 0, 20);
         videoHolder.daysLabel.setVisibility(View.INVISIBLE);
         videoHolder.title.setVisibility(View.INVISIBLE);
         videoHolder.likeButton.setVisibility(View.INVISIBLE);
         videoHolder.uniteButton.setVisibility(View.INVISIBLE);
      } else {
         // A holder recycled from the placeholder shows an ordinary card again.
         videoHolder.thumbnail.setBackground(null);
         videoHolder.thumbnail.setScaleX(1.0F);
         videoHolder.thumbnail.setScaleY(1.0F);
         videoHolder.frame.setBackgroundColor(Color.parseColor("#37474F"));
         videoHolder.title.setVisibility(View.VISIBLE);
         videoHolder.questionText.setVisibility(View.INVISIBLE);
         videoHolder.likeButton.setVisibility(View.VISIBLE);
         videoHolder.uniteButton.setVisibility(View.VISIBLE);
      }

      // Listeners are replaced on each bind so they carry this card's file and position.
      videoHolder.itemView.setOnClickListener(new VideoItemClickListener(this, videoHolder, file, position));
      videoHolder.itemView.setOnLongClickListener(new VideoItemLongClickListener(this, videoHolder, file, position));
      boolean selected = this.selectedFiles.contains(file);
      videoHolder.itemView.setAlpha(selected ? 0.3F : 1.0F);
   }

   /**
    * Builds the day list: at most one Questions entry with index 0, then every matching file from
    * the service folder with indexes counting from 1.
    */
   public final ArrayList<VideoEntry> loadVideos() {
      File parent = new File(this.activity.getFilesDir(), "service");
      ArrayList<VideoEntry> list = new ArrayList<>();
      ArrayList<String> listQuestion = new ArrayList<>();
      File[] questionFiles = (new File(this.activity.getFilesDir(), "Questions")).listFiles();
      if (questionFiles != null && questionFiles.length != 0) {
         for (File file : questionFiles) {
            Log.v("listQuestion", file.getName());
         }
      }

      // Day, month and year are compared as separately formatted fields in the default time zone,
      // so files match by calendar day rather than by a 24-hour window.
      SimpleDateFormat formatterDay = new SimpleDateFormat("dd");
      SimpleDateFormat formatterMonth = new SimpleDateFormat("MM");
      SimpleDateFormat formatterYear = new SimpleDateFormat("yyyy");
      String days = formatterDay.format(Long.valueOf(Long.parseLong(this.dateMillis)));
      String month = formatterMonth.format(Long.valueOf(Long.parseLong(this.dateMillis)));
      String year = formatterYear.format(Long.valueOf(Long.parseLong(this.dateMillis)));
      File[] serviceFiles = parent.listFiles();
      // Sorting by path puts service files with equal-length millis names in time order.
      ArraysKt.sort(serviceFiles);
      // Up to two answers recorded for the selected day
      if (questionFiles != null && questionFiles.length != 0) {
         for (File file : questionFiles) {
            // Names starting with Project are skipped; any other name must be millis plus a
            // four-character extension, or parseLong throws.
            String prefix = file.getName().substring(0, 7);
            if (!prefix.equals("Project")) {
               String fileMillis = file.getName().substring(0, file.getName().length() - 4);
               int fileDay = Integer.parseInt(formatterDay.format(Long.valueOf(Long.parseLong(fileMillis))));
               int fileMonth = Integer.parseInt(formatterMonth.format(Long.valueOf(Long.parseLong(fileMillis))));
               int fileYear = Integer.parseInt(formatterYear.format(Long.valueOf(Long.parseLong(fileMillis))));
               Log.v("video111", file.getName());
               // listQuestion stops at two matches, and only the first is used below.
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
      // Today is detected with the same day, month and year comparison against the current clock.
      if (Long.parseLong(daysNow) == Long.parseLong(days) && Long.parseLong(monthNow) == Long.parseLong(month)
              && Long.parseLong(yearNow) == Long.parseLong(year)) {
         // Today: the recorded answer, or a placeholder for the unanswered question
         if (listQuestion.size() != 0) {
            String name = (new File(listQuestion.get(0))).getName();
            list.add(new VideoEntry(name, new File(listQuestion.get(0)), 0));
         } else {
            // The placeholder takes dateMillis as its name and File("null") as its file, which
            // onBindViewHolder draws as the question-of-the-day card.
            list.add(new VideoEntry(String.valueOf(this.dateMillis), new File("null"), 0));
         }
      } else {
         if (listQuestion.size() != 0) {
            String name = (new File(listQuestion.get(0))).getName();
            list.add(new VideoEntry(name, new File(listQuestion.get(0)), 0));
         }

         Log.v("questionVideo", "это предыдущий день");
      }

      // Service entries get indexes 1, 2, 3 in sorted order, whether or not a question entry took
      // 0.
      int index = 1;
      for (File file : serviceFiles) {
         String prefix = file.getName().substring(0, 7);
         if (!prefix.equals("Project")) {
            String fileMillis = file.getName().substring(0, file.getName().length() - 4);
            int fileDay = Integer.parseInt(formatterDay.format(Long.valueOf(Long.parseLong(fileMillis))));
            int fileMonth = Integer.parseInt(formatterMonth.format(Long.valueOf(Long.parseLong(fileMillis))));
            int fileYear = Integer.parseInt(formatterYear.format(Long.valueOf(Long.parseLong(fileMillis))));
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
    * Splits the screen width into two columns after reserving 60 pixels: a screen 1080 pixels wide
    * gives (1080 - 60) / 2 = 510. checkNotNull throws when PreferenceProvider.context or its
    * metrics are unavailable.
    */
   public final int getColumnWidth() {
      Context context = PreferenceProvider.context;
      Integer screenWidth = null;
      Resources resources = null;
      if (context != null) {
         resources = context.getResources();
      }

      DisplayMetrics displayMetrics = null;
      if (resources != null) {
         displayMetrics = resources.getDisplayMetrics();
      }

      if (displayMetrics != null) {
         screenWidth = displayMetrics.widthPixels;
      }

      Log.v("widgthScreen", String.valueOf(screenWidth));
      Intrinsics.checkNotNull(screenWidth);
      return (screenWidth.intValue() - 60) / 2;
   }

   /**
    * dateMillis is the selected day as an epoch-millis string; loadVideos parses it.
    */
   public DayVideoAdapter(ArrayList<VideoEntry> users, AppCompatActivity activity, String dateMillis) {
      super();
      this.userList = users;
      this.activity = activity;
      this.dateMillis = dateMillis;
      // Both selection lists start empty and are only cleared afterwards, never replaced.
      this.selectedFiles = new ArrayList<>();
      this.selectedPositions = new ArrayList<>();
   }

   /**
    * Adds the file and position if the file is absent, removes both if it is present, and dims or
    * restores the card to match.
    */
   public static final void toggleSelection(DayVideoAdapter adapter, VideoViewHolder holder, File file, int position) {
      if (adapter.selectedFiles.contains(file)) {
         adapter.selectedFiles.remove(file);
         // Integer.valueOf makes this remove(Object); a plain int would call remove(int) and drop
         // whatever sits at that index.
         adapter.selectedPositions.remove(Integer.valueOf(position));
         holder.itemView.setAlpha(1.0F);
      } else {
         adapter.selectedFiles.add(file);
         adapter.selectedPositions.add(Integer.valueOf(position));
         holder.itemView.setAlpha(0.3F);
      }

   }

   /**
    * Every card view is looked up once here and reused by onBindViewHolder; an id missing from
    * adapter_card2 leaves its field null.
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
         title = itemView.findViewById(R.id.textView);
         thumbnail = itemView.findViewById(R.id.imageView);
         uniteButton = itemView.findViewById(R.id.imageButton8);
         likeButton = itemView.findViewById(R.id.imageButton9);
         card = itemView.findViewById(R.id.cardView);
         daysLabel = itemView.findViewById(R.id.daysVideo);
         frame = itemView.findViewById(R.id.frameLayout);
         questionIcon = itemView.findViewById(R.id.textView20);
         questionText = itemView.findViewById(R.id.textView211);
      }
   }
}
