/*
 * Tracks open activities in one shared list so they can be finished together, either all of them
 * or all except classes matched by fully qualified name. BaseActivity pushes each activity on a
 * fresh create and removes it on destroy.
 */
package com.fentenix.interfaces.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
	private static ActivityStack instance;
	private List activities = new ArrayList();

	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public void push(Activity activity) {
		activities.add(activity);
	}

	public void remove(Activity activity) {
		if (activities != null) {
			activities.remove(activity);
		}
	}

	/**
	 * Finishes each tracked activity, then drops the list and the singleton, so the next
	 * getInstance starts with a new, empty stack.
	 */
	public void finishAll() {

		for (Activity activity : (List<Activity>) activities) {
			if (activity != null) {
				activity.finish();
			}
		}
		activities.clear();
		activities = null;
		instance = null;
	}

	/**
	 * Activities already finishing are skipped and stay in the list. Matches are removed after the
	 * loop, because removing inside the for-each would throw ConcurrentModificationException.
	 */
	public void finishAllExceptPayHub() {
		if (activities != null) {
			List remove_items = new ArrayList();
			for (Activity activity : (List<Activity>) activities) {

				if (activity != null && !activity.isFinishing()
						&& !activity.getClass().getName().equals("com.fentenix.ui.activity.PayHubActivity")) {

					activity.finish();
					remove_items.add(activity);
				}
			}

			activities.removeAll(remove_items);
		}
	}

	/**
	 * Same as finishAllExceptPayHub, but the person-center activity class is kept as well.
	 */
	public void finishAllExceptPersonCenterAndPayHub() {
		if (activities != null) {
			List remove_items = new ArrayList();
			for (Activity activity : (List<Activity>) activities) {
				if (activity != null
						&& !activity.isFinishing()
						&& !activity.getClass().getName()
								.equals("com.fentenix.ui.activity.PersonCenterActivity")
						&& !activity.getClass().getName()
								.equals("com.fentenix.ui.activity.PayHubActivity")) {

					activity.finish();
					remove_items.add(activity);
				}
			}

			activities.removeAll(remove_items);
		}
	}

}
