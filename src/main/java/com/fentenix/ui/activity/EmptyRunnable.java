package com.fentenix.ui.activity;

/**
 * Run after a failed icon load; the view keeps whatever it already shows.
 */
class EmptyRunnable implements Runnable
{
    final AsyncImageCallback owner;

    EmptyRunnable(AsyncImageCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        // Nothing to do when the icon fails to load.
    }
}
