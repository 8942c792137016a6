// Stand-in for the provider's server: its account endpoints.
package stubs.backend;

final class AccountEndpoints {
    private AccountEndpoints() { }

    static void register(Routes r) {
    }
}
