/*
 * Looks up classes, methods and instances by name through Java reflection and invokes methods,
 * turning every failure into a null result after printing or logging it. getObject(String) feeds
 * the name lookup into instantiation, and a Method from getMethod can be passed to invoke with a
 * target object. Search steps are logged at debug level through HelperLog.
 */
package com.branoro.ai.appliances.utility;

import com.branoro.ai.appliances.common.IOutputKey;
import com.branoro.ai.appliances.common.IResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HelperReflect implements IOutputKey, IResult {
	private static final String TAG = "GaramutHelperReflect";

	/**
	 * 获取内部类(在java类中的内部类)
	 * 
	 * @param parent_clz
	 * @param child_name
	 * @return
	 */
	public static Class getClass(Class parent_clz, String child_name) {
		Class cls = null;
		// Public member classes, including inherited ones, are searched first, then classes
		// declared in parent_clz at any access level; if neither matches, the result is null.
		Class[] public_clzs = parent_clz.getClasses();
		for (Class public_clz : public_clzs) {
			HelperLog.log(TAG, "getClass", "getClasses "
					+ public_clz.toString());
			// getName returns the binary name, so child_name must be the full form such as
			// "com.example.Outer$Inner", not the simple name.
			if (public_clz.getName().equals(child_name)) {
				return public_clz;
			}
		}
		Class[] declare_clzs = parent_clz.getDeclaredClasses();
		for (Class declare_clz : declare_clzs) {
			HelperLog.log(TAG, "getClass", "getDeclaredClasses "
					+ declare_clz.toString());
			if (declare_clz.getName().equals(child_name)) {
				return declare_clz;
			}
		}
		return cls;
	}

	/**
	 * 获取java类
	 * 
	 * @param className
	 *            类名称
	 * @return
	 */
	public static Class getClass(String className) {
		Class cls = null;
		try {
			// forName also initializes the class and runs its static initializers; an unknown name
			// is logged and null is returned.
			cls = Class.forName(className);
			HelperLog.log(TAG, "getClass", "cls:" + cls);
		} catch (ClassNotFoundException e) {
			HelperLog.log(TAG, "getClass", "className:" + className
					+ ",fail_reason:" + e);
			e.printStackTrace();
		}
		return cls;
	}

	/**
	 * 获取java method
	 * 
	 * @param cls
	 * @param method_name
	 * @return
	 */
	public static Method getMethod(Class cls, String method_name) {
		Method method = null;
		// Methods declared in cls at any access are searched first, then public ones including
		// inherited; if none matches, the result is null.
		Method[] declare_methods = cls.getDeclaredMethods();
		HelperLog.log(TAG, "getMethod", "getMethodsDeclared "
				+ declare_methods.toString());
		for (Method method_tmp : declare_methods) {
			// The first name match wins whatever its parameters, so with overloads the one
			// returned depends on the order of the reflection array.
			if (method_tmp.getName().equals(method_name)) {
				method = method_tmp;
				return method;
			}
		}
		declare_methods = cls.getMethods();
		HelperLog.log(TAG, "getMethod", "getMethodsBase "
				+ declare_methods.toString());
		for (Method method_tmp : declare_methods) {
			if (method_tmp.getName().equals(method_name)) {
				method = method_tmp;
				return method;
			}
		}
		HelperLog.log(TAG, "getMethod", " fail");
		return method;
	}
	public static Method getMethod(Class cls, String method_name,Class... parameter_types) {
		Method method = null;
		try {
			// getDeclaredMethod searches only cls itself, so an inherited method is not found and
			// null is returned.
			method = cls.getDeclaredMethod(method_name, parameter_types);
		} catch (NoSuchMethodException e) {
			HelperLog.log(TAG, "getMethod",
			"fail fail_reason:" + e.toString());
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return method;
	}
	/**
	 * 获取一个java Object
	 * 
	 * @param cls
	 * @return
	 */
	public static Object getObject(Class cls) {
		Object object = null;
		try {
			// newInstance needs an accessible no-argument constructor; any failure, including a
			// null cls coming from getClass(String), falls into the catch blocks and returns null.
			object = cls.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
			HelperLog.log(TAG, "getObject", " fail fail_reason:"
					+ e.toString());
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			HelperLog.log(TAG, "getObject", " fail fail_reason:"
					+ e.toString());
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			HelperLog.log(TAG, "getObject", " fail fail_reason:"
					+ e.toString());
		} catch (Exception e) {
			e.printStackTrace();
			HelperLog.log(TAG, "getObject", " fail fail_reason:"
					+ e.toString());
		}
		return object;
	}

	/**
	 * 
	 * @param className
	 * @return
	 */
	public static Object getObject(String className) {
		return getObject(getClass(className));
	}

	/**
	 * 实例调用java method
	 * 
	 * @param object
	 * @param method
	 * @param args
	 * @return
	 */
	public static Object invoke(Object object, Method method, Object... args) {
		Object object_return = null;
		try {
			// object is ignored for static methods and may be null; the method is not made
			// accessible here, so a private one found by getMethod fails; a null return can mean
			// void, a null result or any failure.
			object_return = method.invoke(object, args);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object_return;
	}

}
