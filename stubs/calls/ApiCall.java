// Stand-in for the Vungle SDK network call type, named calls.ApiCall in a placeholder package (not served): only the members this app's code names.
package calls;

public interface ApiCall {
}
