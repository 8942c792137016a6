// Stand-in for the provider's server: its wallet endpoints.
package stubs.backend;

final class WalletEndpoints {
    private WalletEndpoints() { }

    static void register(Routes r) {
    }
}
