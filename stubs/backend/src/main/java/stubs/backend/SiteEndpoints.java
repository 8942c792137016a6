// Stand-in for the provider's server: its site endpoints.
package stubs.backend;

final class SiteEndpoints {
    private SiteEndpoints() { }

    static void register(Routes r) {
    }
}
