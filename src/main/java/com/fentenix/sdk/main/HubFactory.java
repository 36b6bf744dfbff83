/*
 * Creates payment channel objects by class name through reflection and keeps them in a static map
 * for reuse. The singleton accessor is synchronized, while channel creation works directly on the
 * shared map. destroy clears only the singleton reference, so the static map keeps its entries
 * when a new instance is created.
 */
package com.fentenix.sdk.main;

import com.fentenix.interfaces.PayChannel;
import com.fentenix.log.Logger;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * 利用map缓存支付channel类，减少创建使用反射
 *
 */
class HubFactory
{
	private static final String TAG = HubFactory.class.getSimpleName();

	/**
	 * Static, so it is shared by every HubFactory instance.
	 */
	private static HashMap<String, PayChannel> payChannels = new HashMap<String, PayChannel>();
	private static HubFactory instance;

	private HubFactory(){}

	public static synchronized HubFactory getInstance(){
		if(instance==null){
			instance = new HubFactory();			
		}
		
		return instance;
	}

	public PayChannel creatPayChannel(String tag, String className)
	{
		PayChannel channel = payChannels.get(tag);
		if (channel == null) {
			try {
				Class<?> clz = Class.forName(className);
				Constructor<?>[] cons = clz.getDeclaredConstructors();
				// Makes every declared constructor accessible, so private ones can be used too.
				// The first accessible one is invoked with no arguments; if that constructor needs
				// parameters, newInstance throws IllegalArgumentException, which is caught below.
				AccessibleObject.setAccessible(cons, true);
				for (Constructor<?> c : cons) {
					if (c.isAccessible()) {
						channel = (PayChannel) c.newInstance();
						break;
					}
				}
				// Stored under className.
				payChannels.put(className, channel);
			} catch (ClassNotFoundException e) {
				// Each reflection failure is logged with its cause, and the method then returns
				// null.
				Logger.info(TAG, "Pay plug-in instantiation" + className + "fail: Can't find the class file-->ClassNotFoundException");
				e.printStackTrace();
			} catch (InstantiationException e) {
				Logger.info(TAG, "Pay plug-in instantiation" + className + "fail: instance exception-->InstantiationException");
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				Logger.info(TAG, "Pay plug-in instantiation" + className
						+ "fail: Don't have access to the current exception class/method(private)-->IllegalAccessException");
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				Logger.info(TAG, "Pay plug-in instantiation" + className + "fail: Parameter error exception-->IllegalArgumentException");
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				Logger.info(TAG, "Pay plug-in instantiation" + className
						+ "fail: constructor internal exception-->InvocationTargetException");
				e.printStackTrace();
			}
		}
		return channel;
	}
	

	public void destroy(){
		instance = null;
	}
}
