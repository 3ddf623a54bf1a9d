/*
 * Receives the result of a topic subscription task and ignores it, whether it succeeded or failed.
 */
package com.jaltedor.likecandy;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TopicSubscribeListener implements OnCompleteListener<Void> {
    @Override
    public final void onComplete(Task<Void> task) {
    }
}
