// Stand-in for a renamed SDK work item in app.work (origin unknown, probably third-party; not served): only the members this app's code names.
package app.work;

public class WorkItem {
    public static void perform(WorkItem item) {
    }
}
