/*
 * Checks whether every JVM member behind a c_2 callable reports isAccessible(). It returns false
 * at the first member that does not, and true otherwise. The single method dispatches on the
 * callable's runtime type and maps it to its Java field, getter, setter, accessor method or
 * constructor through ReflectJvmMappingKt or V_2.a. It then checks each member that exists. A
 * member that maps to null is skipped and counts as accessible, so a callable with no Java members
 * at all yields true.
 */
package app.reflect;

import g8.c_2;
import g8.g_2;
import g8.h_2;
import g8.l;

import j8.V_2;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Member;

import k8.f_2;

public final class CallableAccessChecker {

	/**
	 * Example: an h_2 whose field is accessible but whose getter is not passes the field check,
	 * then returns false at the getter step, so its setter is never looked up.
	 */
	public static final boolean isAccessible(c_2<?> callable) {
		AccessibleObject field;
		AccessibleObject method;
		j8.g_2 info;
		Constructor<?> constructor;
		// h_2 is tested before l because each h_2 here is also cast to l; in the reverse order it
		// would fall into the l branch and its setter would go unchecked.
		if (callable instanceof h_2) {
			l propertyToCheck = (l) callable;
			field = ReflectJvmMappingKt.getJavaField(propertyToCheck);
			boolean fieldNotAccessible;
			if (field != null) {
				fieldNotAccessible = !field.isAccessible();
			} else {
				fieldNotAccessible = false;
			}

			if (!fieldNotAccessible) {
				method = ReflectJvmMappingKt.getJavaMethod(propertyToCheck.getGetter());
				boolean getterNotAccessible;
				if (method != null) {
					getterNotAccessible = !method.isAccessible();
				} else {
					getterNotAccessible = false;
				}

				if (!getterNotAccessible) {
					// The setter is reached through the h_2 view, since only that type supplies
					// getSetter here.
					method = ReflectJvmMappingKt.getJavaMethod(((h_2) callable).getSetter());
					boolean setterNotAccessible;
					if (method != null) {
						setterNotAccessible = !method.isAccessible();
					} else {
						setterNotAccessible = false;
					}

					if (setterNotAccessible) {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else if (callable instanceof l) {
			l propertyToCheck2 = (l) callable;
			field = ReflectJvmMappingKt.getJavaField(propertyToCheck2);
			boolean fieldNotAccessible2;
			if (field != null) {
				fieldNotAccessible2 = !field.isAccessible();
			} else {
				fieldNotAccessible2 = false;
			}

			if (!fieldNotAccessible2) {
				method = ReflectJvmMappingKt.getJavaMethod(propertyToCheck2.getGetter());
				boolean getterNotAccessible2;
				if (method != null) {
					getterNotAccessible2 = !method.isAccessible();
				} else {
					getterNotAccessible2 = false;
				}

				if (getterNotAccessible2) {
					return false;
				}
			} else {
				return false;
			}
		} else if (callable instanceof l.b_2) {
			field = ReflectJvmMappingKt.getJavaField(((l.b_2) callable).n());
			boolean fieldNotAccessible3;
			if (field != null) {
				fieldNotAccessible3 = !field.isAccessible();
			} else {
				fieldNotAccessible3 = false;
			}

			if (!fieldNotAccessible3) {
				method = ReflectJvmMappingKt.getJavaMethod((g_2) callable);
				if (method != null) {
					// The method result reuses the field flag variable; it was false on reaching
					// here, so it now reflects only the method.
					fieldNotAccessible3 = !method.isAccessible();
				} else {
					fieldNotAccessible3 = false;
				}

				if (fieldNotAccessible3) {
					return false;
				}
			} else {
				return false;
			}
		} else if (callable instanceof h_2.a_2) {
			field = ReflectJvmMappingKt.getJavaField(((h_2.a_2) callable).n());
			boolean fieldNotAccessible4;
			if (field != null) {
				fieldNotAccessible4 = !field.isAccessible();
			} else {
				fieldNotAccessible4 = false;
			}

			if (!fieldNotAccessible4) {
				method = ReflectJvmMappingKt.getJavaMethod((g_2) callable);
				if (method != null) {
					fieldNotAccessible4 = !method.isAccessible();
				} else {
					fieldNotAccessible4 = false;
				}

				if (fieldNotAccessible4) {
					return false;
				}
			} else {
				return false;
			}
		} else {
			// Anything that is neither one of the four kinds above nor a g_2 is rejected with an
			// exception naming its value and class, rather than being reported as accessible.
			if (!(callable instanceof g_2)) {
				throw new UnsupportedOperationException("Unknown callable: " + callable + " (" + callable.getClass() + ")");
			}

			method = ReflectJvmMappingKt.getJavaMethod((g_2) callable);
			boolean methodNotAccessible;
			if (method != null) {
				methodNotAccessible = !method.isAccessible();
			} else {
				methodNotAccessible = false;
			}

			if (!methodNotAccessible) {
				// V_2.a may yield null, and so may r() and b(); any null along this chain leaves
				// field null, which counts as accessible.
				info = V_2.a(callable);
				f_2 fieldGetter;
				if (info != null) {
					fieldGetter = info.r();
				} else {
					fieldGetter = null;
				}

				Member fieldAsObject;
				boolean fieldAnnotationless;
				if (fieldGetter != null) {
					fieldAsObject = fieldGetter.b();
				} else {
					fieldAsObject = null;
				}

				// Only a member that is an AccessibleObject can be checked; any other Member is
				// treated as absent.
				if (fieldAsObject instanceof AccessibleObject) {
					field = (AccessibleObject) fieldAsObject;
				} else {
					field = null;
				}

				if (field != null) {
					fieldAnnotationless = !field.isAccessible();
				} else {
					fieldAnnotationless = false;
				}

				if (!fieldAnnotationless) {
					info = V_2.a((g_2) callable);
					f_2 ctorGetter;
					if (info != null) {
						ctorGetter = info.p();
					} else {
						ctorGetter = null;
					}

					Member ctorAsObject;
					boolean ctorAnnotationless;
					if (ctorGetter != null) {
						ctorAsObject = ctorGetter.b();
					} else {
						ctorAsObject = null;
					}

					// From p() only a Constructor is checked; any other member type is treated as
					// absent.
					if (ctorAsObject instanceof Constructor<?>) {
						constructor = (Constructor<?>) ctorAsObject;
					} else {
						constructor = null;
					}

					if (constructor != null) {
						ctorAnnotationless = !constructor.isAccessible();
					} else {
						ctorAnnotationless = false;
					}

					if (ctorAnnotationless) {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		}

		// Reached only when no mapped member reported itself inaccessible.
		return true;
	}
}
