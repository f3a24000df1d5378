/*
 * Turns startActivityForResult into an RxJava stream. getInstance creates the fragment and hands
 * it to HelpFragmentUtils.init with the given manager, and startForResult launches the intent and
 * returns the fragment's one shared PublishSubject. onActivityResult pushes each result into that
 * subject as a Model. A PublishSubject replays nothing, so a caller must subscribe before the
 * result arrives. Every result, whatever its request code, reaches all current subscribers, so
 * filter on getRequestCode.
 */
package com.lanrorio.zdw.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lanrorio.zdw.utils.HelpFragmentUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class ActivityResultFragment extends Fragment {
    private PublishSubject<Model> mPublishSubject = PublishSubject.create();

    public static ActivityResultFragment getInstance(FragmentManager manager) {
        ActivityResultFragment fragment = new ActivityResultFragment();
        HelpFragmentUtils.init(manager, fragment);
        return fragment;
    }

    public Observable<Model> startForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        return mPublishSubject;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent is replaced by an empty one, so Model.getIntent never returns null
        // to subscribers.
        if (data == null) {
            data = new Intent();
        }
        Model model = new Model(requestCode, resultCode, data);
        mPublishSubject.onNext(model);
    }

    public PublishSubject<Model> getPublishSubject() {
        return mPublishSubject;
    }

    public class Model {
        private int requestCode;
        private int resultCode;
        private Intent mIntent;

        public Model(int requestCode, int resultCode, Intent intent) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            mIntent = intent;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public int getResultCode() {
            return resultCode;
        }

        public Intent getIntent() {
            return mIntent;
        }
    }
}
