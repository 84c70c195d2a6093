// Stand-in for AndroidX Activity's request-permissions contract under the fragments' name (it is e.b_2).
package contract;

public class RequestPermissionsContract extends e.b_2 {
}
