/*
 * Lists the four mobile API paths, each a URL template with brace-delimited placeholders such as
 * apiVersion, appId, uid and projectId.
 */
package feedback.ui;

import org.jetbrains.annotations.NotNull;

public enum ApiEndpoint {
    GET_CAMPAIGNS("/v{apiVersion}/mobile/campaigns/{appId}?uid={uid}"),
    POST_ANSWERS("/v{apiVersion}/mobile/answers?projectId={projectId}"),
    POST_VISITS("/v{apiVersion}/mobile/visits"),
    POST_SCREENSHOTS("/v{apiVersion}/mobile/screenshots");


    @NotNull
    public final String path;

    ApiEndpoint(String path) {
        this.path = path;
    }
}
