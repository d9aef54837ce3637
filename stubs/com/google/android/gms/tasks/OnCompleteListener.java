// Stand-in for Google Play services' OnCompleteListener (the services can't be had here).
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
