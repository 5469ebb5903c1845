package app.report;

import java.util.List;

/**
 * Holds a list of tag strings for ReportInitializer.setTags.
 */
public class ReportTags {
    public List<String> tags;
}
