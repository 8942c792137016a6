// Stand-in for the provider's server: its article endpoints.
package stubs.backend;

final class ArticleEndpoints {
    private ArticleEndpoints() { }

    static void register(Routes r) {
    }
}
