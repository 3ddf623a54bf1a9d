// Stand-in for Firebase Realtime Database's class annotation for stored models (@IgnoreExtraProperties):
// properties in the data that the class lacks are skipped.
package firebasedb;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Beans never checks for this annotation; extra properties are skipped for every class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DbModel {
}
