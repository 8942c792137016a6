// Stand-in for the provider's server: its technician endpoints.
package stubs.backend;

final class TechnicianEndpoints {
    private TechnicianEndpoints() { }

    static void register(Routes r) {
    }
}
