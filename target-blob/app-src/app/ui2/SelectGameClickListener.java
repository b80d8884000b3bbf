package app.ui2;

import android.view.View;

import app.capture.tasks.MultiTask;
import app.config.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Handles a tap on one game tag. The tap commits the choice and starts the task for that game.
 */
public final class SelectGameClickListener implements View.OnClickListener {

    public final Ref.ObjectRef selection;
    public final String gameName;
    public final ArrayList games;
    public final GameTagView view;
    public final AppConfig repository;
    public final BottomSheetDialog tracker;

    public SelectGameClickListener(Ref.ObjectRef holder, String str, ArrayList arrayList, GameTagView gameTagView, AppConfig repository, BottomSheetDialog sectionData) {
        this.selection = holder;
        this.gameName = str;
        this.games = arrayList;
        this.view = gameTagView;
        this.repository = repository;
        this.tracker = sectionData;
    }

    @Override
    public final void onClick(View view) {
        // Once selection.element holds a game, later taps on any tag sharing this holder are ignored, so
        // only the first choice counts.
        if (this.selection.element != null) {
            return;
        }
        String str = this.gameName;
        this.selection.element = str;
        Iterator it = this.games.iterator();
        while (it.hasNext()) {
            GameTagView gameTagView = (GameTagView) it.next();
            // Only the tag whose game equals the chosen name is marked selected.
            gameTagView.setGame(gameTagView.getGame(), Intrinsics.areEqual(gameTagView.getGame(), str));
        }
        MultiTask task = new MultiTask(this.repository, str, this.tracker);
        // The task runs 250 ms later on the tag view's thread, after every tag has been updated.
        this.view.postDelayed(task, 250L);
    }
}
