// Stand-in for the app's backend server, which can't be had: one endpoint's answer.
package backend;

/** Answers one endpoint from the state and the call. */
public interface Handler {
	/**
	 * Returns the reply's entity (null for a reply that carries only the status); to answer with a
	 * failure status, throw call.fail(...).
	 */
	Object handle(Call call);
}
