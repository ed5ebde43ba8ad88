// Stand-in for Play services' task listener (the store app is a host that doesn't run here).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
